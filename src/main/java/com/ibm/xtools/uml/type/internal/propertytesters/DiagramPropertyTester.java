/*
 * Reports whether a GMF diagram's type string equals the expected value for the diagramKind
 * property; other properties yield false.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * A Property Tester for diagrams.
 */
public class DiagramPropertyTester extends PropertyTester {

	private static final String DIAGRAM_KIND_PROPERTY = "diagramKind"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Diagram diagram = (Diagram) receiver;

		if (property.equals(DIAGRAM_KIND_PROPERTY)) {
			// equals is called on the diagram's type, so a non-String expected value never
			// matches.
			return diagram.getType().equals(expectedValue);
		}
		return false;
	}

}
