/*
 * Reports whether a UML connector's kind equals the kind named by the expected value; any other
 * property or receiver gives false.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorKind;
import org.eclipse.uml2.uml.Element;

public class ConnectorPropertyTester extends PropertyTester {

	private static final String CONNECTOR_KIND_PROPERTY = "connectorKind"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Element element = (Element) receiver;

		if (property.equals(CONNECTOR_KIND_PROPERTY)) {
			if (element instanceof Connector) {
				// get matches the string against literals or names such as "assembly" or
				// "delegation", returning null on no match.
				ConnectorKind kind = ConnectorKind.get((String) expectedValue);
				
				if( ((Connector)element).getKind() == kind ) {
					return true;
				}
			}
		}
		return false;
	}

}
