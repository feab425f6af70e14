/*
 * Configures a clear-structural-feature action. It sets the feature from the request when none is
 * set, then creates an input pin through the element factory and attaches it as the action's
 * object.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ClearStructuralFeatureAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.StructuralFeature;

public class ClearStructuralFeatureActionEditHelper
		extends StructuralFeatureActionEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ClearStructuralFeatureAction action = (ClearStructuralFeatureAction) activityNode;
		StructuralFeature structuralFeature = (StructuralFeature) req.getParameter("uml.clearStructuralFeatureAction.structuralFeature"); //$NON-NLS-1$
		if (structuralFeature != null && action.getStructuralFeature() == null) {
			action.setStructuralFeature(structuralFeature);
		}

		// Now create the input pin for object.
		InputPin inputPin = (InputPin) UMLElementFactory.createElement(action, UMLElementTypes.INPUT_PIN, new NullProgressMonitor());
		// Pin creation sits outside the feature guard, so it runs on every call. A null from the
		// factory leaves the object unset.
		if (inputPin != null) {
			action.setObject(inputPin);
		}
	}
}
