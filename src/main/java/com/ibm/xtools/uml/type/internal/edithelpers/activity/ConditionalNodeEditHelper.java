/*
 * Makes output pins created inside a conditional node go into its result list by default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class ConditionalNodeEditHelper
		extends StructuredActivityNodeEditHelper {

	public ConditionalNodeEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN, UMLPackage.Literals.CONDITIONAL_NODE__RESULT);
	}

}
