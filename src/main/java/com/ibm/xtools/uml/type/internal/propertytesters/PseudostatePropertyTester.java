/*
 * Reports whether a pseudostate's kind equals the kind named by the expected value;
 * non-pseudostates and other properties give false.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;

public class PseudostatePropertyTester extends PropertyTester {

	private static final String PSEUDOSTATE_KIND = "pseudostateKind"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Element element = (Element) receiver;

		if (element instanceof Pseudostate && property.equals(PSEUDOSTATE_KIND)) {
			// get accepts a literal or name such as "initial" or "deepHistory" and returns null
			// for an unknown string.
			PseudostateKind expected = PseudostateKind.get((String) expectedValue);
			
			if( ((Pseudostate)element).getKind() == expected) {
				return true;
			}
		}
		return false;
	}

}
