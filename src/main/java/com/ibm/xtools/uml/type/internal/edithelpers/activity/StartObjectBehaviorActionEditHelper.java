/*
 * Configures a UML start-object-behavior action. Input pins default to its object slot, and each
 * configuration creates a new object input pin tagged with the object feature's name as a keyword.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.StartObjectBehaviorAction;
import org.eclipse.uml2.uml.UMLPackage;

public class StartObjectBehaviorActionEditHelper
		extends ActivityNodeEditHelper {

	public StartObjectBehaviorActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getStartObjectBehaviorAction_Object());
	}

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		StartObjectBehaviorAction startObjectBehaviorAction = (StartObjectBehaviorAction) activityNode;

		InputPin objectInputPin = startObjectBehaviorAction.createObject(null, null, UMLPackage.eINSTANCE.getInputPin());
		// The keyword text comes from the feature name in the UML metamodel rather than from a
		// literal string, so it follows the metamodel.
		objectInputPin.addKeyword(UMLPackage.eINSTANCE.getStartObjectBehaviorAction_Object().getName());
	}
	
}
