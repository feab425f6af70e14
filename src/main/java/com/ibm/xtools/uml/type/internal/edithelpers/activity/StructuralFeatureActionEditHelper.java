/*
 * Routes input pins created inside a structural-feature action to its object slot by default; it
 * adds no configuration of its own.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class StructuralFeatureActionEditHelper
		extends ActivityNodeEditHelper {

	public StructuralFeatureActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getStructuralFeatureAction_Object());
	}

}
