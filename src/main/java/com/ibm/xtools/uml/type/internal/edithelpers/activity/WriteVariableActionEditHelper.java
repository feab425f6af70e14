/*
 * Routes input pins created inside a write-variable action to its value slot by default; the
 * helper adds no configuration of its own.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class WriteVariableActionEditHelper
		extends ActivityNodeEditHelper {

	public WriteVariableActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getWriteVariableAction_Value());
	}

}
