/*
 * Maps new input pins in write-structural-feature actions to the value slot, replacing the
 * object-slot entry that the parent constructor put under the same key.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class WriteStructuralFeatureActionEditHelper
		extends StructuralFeatureActionEditHelper {

	public WriteStructuralFeatureActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getWriteStructuralFeatureAction_Value());
	}
	
}
