/*
 * Configures a UML start-classifier-behavior action. Input pins default to its object slot, and
 * each configuration creates a new object input pin tagged with a keyword.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.StartClassifierBehaviorAction;
import org.eclipse.uml2.uml.UMLPackage;

public class StartOwnedBehaviorActionEditHelper
		extends ActivityNodeEditHelper {

	public StartOwnedBehaviorActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getStartClassifierBehaviorAction_Object());
	}

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		StartClassifierBehaviorAction startOwnedBehaviorAction = (StartClassifierBehaviorAction) activityNode;

		// The pin is created through the action's object containment and then takes that feature's
		// metamodel name as its keyword.
		InputPin objectInputPin = startOwnedBehaviorAction.createObject(null, null,
			UMLPackage.eINSTANCE.getInputPin());
		objectInputPin.addKeyword(UMLPackage.eINSTANCE.getStartClassifierBehaviorAction_Object().getName());
	}
	
}
