/*
 * Makes output pins created inside a call action go into its result list by default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class CallActionEditHelper
		extends InvocationActionEditHelper {

	public CallActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN, UMLPackage.Literals.CALL_ACTION__RESULT);
	}
}
