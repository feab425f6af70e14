/*
 * Configures a new read structural feature action from a feature passed in the request. The
 * constructor routes new output pins to the result feature. The configuration hook sets the
 * feature and creates a result pin that mirrors the feature's type, multiplicity and ordering. It
 * also adds an object input pin typed by the feature's first featuring classifier.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.ObjectNodeOrderingKind;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.ReadStructuralFeatureAction;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for read structural features action.
 *
 */
public class ReadStructuralFeatureActionEditHelper
	extends StructuralFeatureActionEditHelper {
	
	public ReadStructuralFeatureActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
			UMLPackage.Literals.READ_STRUCTURAL_FEATURE_ACTION__RESULT);
	}

    /**
     * Sets the requested structural feature and creates the result and object pins if the
     * action has no structural feature yet.
     * 
     * @param activityNode a read structural feature action instance.
     * @param req the initiating request.
     */
    protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
        // The superclass hook is not called here, so only the steps below run for this action.
        ReadStructuralFeatureAction action = (ReadStructuralFeatureAction)activityNode;
        StructuralFeature structuralFeature = (StructuralFeature)req.getParameter("uml.readStructuralFeatureAction.structuralFeature");//$NON-NLS-1$
        // Runs only when the request names a feature and the action has none, so reconfiguring
        // never adds second pins.
        if (structuralFeature != null && action.getStructuralFeature() == null) {
            action.setStructuralFeature(structuralFeature);
            OutputPin outputPin = action.createResult(null, null);
            outputPin.setType(structuralFeature.getType());
            // Multiplicity is copied as is: a 0..* feature gives the pin lower bound 0 and an
            // unlimited upper bound.
            outputPin.setUpper(structuralFeature.getUpper());
            outputPin.setLower(structuralFeature.getLower());
            outputPin.setOrdering(structuralFeature.isOrdered() ? ObjectNodeOrderingKind.ORDERED_LITERAL : ObjectNodeOrderingKind.UNORDERED_LITERAL);
            outputPin.addKeyword(UMLPackage.Literals.READ_STRUCTURAL_FEATURE_ACTION__RESULT.getName());
            InputPin inputPin = action.createObject(null, null, UMLPackage.Literals.INPUT_PIN);
            // A feature with no featuring classifiers leaves the object pin untyped.
            inputPin.setType(structuralFeature.getFeaturingClassifiers().isEmpty() ? null : (Type) structuralFeature.getFeaturingClassifiers().get(0));
            inputPin.addKeyword(UMLPackage.Literals.STRUCTURAL_FEATURE_ACTION__OBJECT.getName());
        }
    }

}
