package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.ReadSelfAction;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for read self action.
 *
 */
public class ReadSelfActionEditHelper
	extends ActivityNodeEditHelper {
	
	/**
	 * New output pins default to the action's result.
	 */
	public ReadSelfActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
			UMLPackage.Literals.READ_SELF_ACTION__RESULT);
	}

	/**
	 * Assigns an output pin based on the hosting context for the action.
	 * 
     * @param activityNode a read self action instance.
     * @param req the initiating request.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ReadSelfAction action = (ReadSelfAction) activityNode;
		// A result pin is always created, even when no type can be found.
		OutputPin outputPin = action.createResult(null, null);
		// Lookup starts at the container, so the action itself is not matched.
		Activity activity = (Activity) EObjectContainmentUtil.findContainerOfAnySubtype(action.eContainer(), UMLPackage.Literals.ACTIVITY);
		if (activity != null) {
			// The pin is typed by the nearest classifier that encloses the activity; if there is
			// none, the pin stays untyped.
			Classifier classifier = (Classifier) EObjectContainmentUtil.findContainerOfAnySubtype(activity.eContainer(), UMLPackage.Literals.CLASSIFIER);			
			if (classifier != null) {
				outputPin.setType(classifier);
			}
		}
	}

}
