/*
 * Matches a UML property's aggregation kind against the expected value for the aggregationKind
 * property.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.uml2.uml.Property;

public class PropertyPropertyTester extends PropertyTester {
	
	private static final String AGGREGATION_KIND_PROPERTY = "aggregationKind"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Property element = (Property) receiver;

		if (property.equals(AGGREGATION_KIND_PROPERTY)) {
			// Compares the literal's name, "none", "shared" or "composite", so the expected value
			// must be spelled that way.
			return element.getAggregation().getName().equals(expectedValue);
		}
		return false;	
	}
}
