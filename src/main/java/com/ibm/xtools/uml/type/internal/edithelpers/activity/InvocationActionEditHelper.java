/*
 * Routes new input pins created inside an invocation action to its argument list.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for activity invocation action.
 *
 */
public class InvocationActionEditHelper
	extends ActivityNodeEditHelper {
	
	/**
	 * The mapping is registered at construction, so every instance carries it.
	 */
	public InvocationActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN,
			UMLPackage.Literals.INVOCATION_ACTION__ARGUMENT);
	}

}
