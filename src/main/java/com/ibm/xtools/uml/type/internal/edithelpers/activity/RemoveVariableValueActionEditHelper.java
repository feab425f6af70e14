/*
 * Configures a new remove variable value action from a variable passed in the request. It sets the
 * variable and creates one value input pin typed like the variable and tagged with the value
 * feature's name.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.RemoveVariableValueAction;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Variable;

/**
 * Edit helper for remove variable action.
 *
 */
public class RemoveVariableValueActionEditHelper
	extends WriteVariableActionEditHelper {

	/**
	 * Configures a variable value pin if the action has no variable yet.
	 * 
	 * @see com.ibm.xtools.uml.type.internal.edithelpers.activity.ActivityNodeEditHelper#doActivityNodeConfiguration(org.eclipse.uml2.uml.ActivityNode, org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest) 
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		RemoveVariableValueAction action = (RemoveVariableValueAction) activityNode;
		Variable variable = (Variable) req.getParameter("uml.removeVariableValueAction.variable"); //$NON-NLS-1$
		// Does nothing when the request has no variable or the action already has one, so pins are
		// never duplicated.
		if (variable != null && action.getVariable() == null) {
			action.setVariable(variable);
			InputPin inputPin = action.createValue(null, null, UMLPackage.Literals.INPUT_PIN);
			// Only the type is copied; this method sets no multiplicity or ordering on the pin.
			inputPin.setType(variable.getType());
			inputPin.addKeyword(UMLPackage.Literals.WRITE_VARIABLE_ACTION__VALUE.getName());
		}
	}
}
