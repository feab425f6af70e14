/*
 * Configures a new remove structural feature value action from a feature passed in the request. It
 * sets the feature and creates a value input pin typed like the feature, plus an object input pin
 * typed by the feature's first featuring classifier.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.RemoveStructuralFeatureValueAction;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for remove structural features action.
 *
 */
public class RemoveStructuralFeatureValueActionEditHelper
	extends WriteStructuralFeatureActionEditHelper {

	/**
	 * Populates a value input and object input pin with the feature's information if the action
	 * has no structural feature yet.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		RemoveStructuralFeatureValueAction action = (RemoveStructuralFeatureValueAction) activityNode;
		StructuralFeature structuralFeature = (StructuralFeature) req
			.getParameter("uml.removeStructuralFeatureValueAction.structuralFeature"); //$NON-NLS-1$
		// Skipped when no feature is supplied or one is already set, which keeps repeated
		// configuration from duplicating pins.
		if (structuralFeature != null && action.getStructuralFeature() == null) {
			action.setStructuralFeature(structuralFeature);
			InputPin inputPin = action.createValue(null, null, UMLPackage.Literals.INPUT_PIN);
			inputPin.setType(structuralFeature.getType());
			inputPin.addKeyword(UMLPackage.Literals.WRITE_STRUCTURAL_FEATURE_ACTION__VALUE.getName());
			// The same local is reused here; the value pin already belongs to the action, so after
			// this line only the new object pin is changed.
			inputPin = action.createObject(null, null, UMLPackage.Literals.INPUT_PIN);
			inputPin.setType(structuralFeature.getFeaturingClassifiers().isEmpty() ? null : (Type) structuralFeature.getFeaturingClassifiers().get(0));
			inputPin.addKeyword(UMLPackage.Literals.STRUCTURAL_FEATURE_ACTION__OBJECT.getName());		
		}
	}
}
