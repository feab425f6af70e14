/*
 * Specialization type for connectors that reports the UML2 ConnectorKind its elements use.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.uml2.uml.ConnectorKind;

public interface IConnectorElementType
    extends ISpecializationType, IUMLElementType {

	ConnectorKind getConnectorKind();
	
}
