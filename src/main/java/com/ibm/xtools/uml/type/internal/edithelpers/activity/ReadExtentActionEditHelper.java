package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.ReadExtentAction;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for a read extent action.
 *
 */
public class ReadExtentActionEditHelper
	extends ActivityNodeEditHelper {

	/**
	 * New output pins default to the action's result.
	 */
	public ReadExtentActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
			UMLPackage.Literals.READ_EXTENT_ACTION__RESULT);
	}

	/**
	 * Sets the requested classifier and creates an output pin of that type if the action
	 * has no classifier yet.
	 * 
	 * @param activityNode a read extent action instance.
	 * @param req the initiating request.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ReadExtentAction action = (ReadExtentAction) activityNode;
		// Configuration only happens when the request carries a classifier under this key.
		Classifier classifier = (Classifier) req.getParameter("uml.readExtentAction.classifier"); //$NON-NLS-1$
		// An action that already has a classifier is left unchanged, so no second result pin is
		// created.
		if (classifier != null && action.getClassifier() == null) {
			action.setClassifier(classifier);
			OutputPin outputPin = action.createResult(null, null);
			// The result pin takes the same type as the classifier being read.
			outputPin.setType(classifier);
		}
	}

}
