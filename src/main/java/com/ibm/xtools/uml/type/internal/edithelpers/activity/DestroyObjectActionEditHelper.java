/*
 * Sends input pins created in a destroy-object action to its target by default. Configuration
 * creates a target input pin tagged "target".
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.DestroyObjectAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.UMLPackage;

public class DestroyObjectActionEditHelper
		extends ActivityNodeEditHelper {

	public DestroyObjectActionEditHelper(){
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN, UMLPackage.Literals.DESTROY_OBJECT_ACTION__TARGET);
	}
	
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		DestroyObjectAction action = (DestroyObjectAction) activityNode;

		// There is no guard here, so each call to this method creates a target pin.
		InputPin target = action.createTarget(null, null, UMLPackage.Literals.INPUT_PIN);
		target.addKeyword(UMLPackage.Literals.DESTROY_OBJECT_ACTION__TARGET.getName());
	}

}
