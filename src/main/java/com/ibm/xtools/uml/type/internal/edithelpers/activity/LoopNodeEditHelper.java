/*
 * Routes new pins in a loop node by kind: input pins go to its loop variable inputs, output pins
 * to its results.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for activity loop node.
 */
public class LoopNodeEditHelper
	extends StructuredActivityNodeEditHelper {


	public LoopNodeEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN,
				UMLPackage.Literals.LOOP_NODE__LOOP_VARIABLE_INPUT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
				UMLPackage.Literals.LOOP_NODE__RESULT);
	}
}
