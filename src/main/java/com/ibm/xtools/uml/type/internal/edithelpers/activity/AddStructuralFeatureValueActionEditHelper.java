/*
 * Configures a new add-structural-feature-value action from a structural feature passed in the
 * request. Only when the action has no feature yet, it sets the feature and creates a value pin
 * typed by the feature's type. It also creates an object pin typed by the feature's owner. For
 * ordered features it adds an insertAt value pin that holds an unlimited-natural literal. Input
 * pins created in this action go to insertAt by default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValuePin;

public class AddStructuralFeatureValueActionEditHelper
		extends WriteStructuralFeatureActionEditHelper {

	public AddStructuralFeatureValueActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN, UMLPackage.Literals.ADD_STRUCTURAL_FEATURE_VALUE_ACTION__INSERT_AT);
	}

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		AddStructuralFeatureValueAction action = (AddStructuralFeatureValueAction) activityNode;

		StructuralFeature structuralFeature = (StructuralFeature) req.getParameter("uml.addStructuralFeatureValueAction.structuralFeature"); //$NON-NLS-1$
		// The null check on the existing feature keeps a second configuration from adding
		// duplicate pins to an action that is already set up.
		if (structuralFeature != null && action.getStructuralFeature() == null) {
			action.setStructuralFeature(structuralFeature);

			InputPin value = action.createValue(null, null, UMLPackage.Literals.INPUT_PIN);
			value.setType(structuralFeature.getType());

			// Each pin is tagged with the metamodel name of the feature it fills, here "value", so
			// the pins can be told apart.
			value.addKeyword(UMLPackage.Literals.WRITE_STRUCTURAL_FEATURE_ACTION__VALUE.getName());

			InputPin object = action.createObject(null, null, UMLPackage.Literals.INPUT_PIN);
			// The cast assumes the feature's owner is a Classifier, such as the class declaring an
			// attribute.
			object.setType((Classifier) structuralFeature.getOwner());
			object.addKeyword(UMLPackage.Literals.STRUCTURAL_FEATURE_ACTION__OBJECT.getName());

			// Only ordered features get an insertAt pin, since position matters only for them.
			if (action.getStructuralFeature().isOrdered()) {
				ValuePin insertAt = (ValuePin) action.createInsertAt(null, null, UMLPackage.Literals.VALUE_PIN);
				insertAt.createValue(null, null, UMLPackage.Literals.LITERAL_UNLIMITED_NATURAL);
				insertAt.addKeyword(UMLPackage.Literals.ADD_STRUCTURAL_FEATURE_VALUE_ACTION__INSERT_AT.getName());
			}
		}
	}

}
