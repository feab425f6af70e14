/*
 * Configures a new add-variable-value action from a variable passed in the request. When the
 * action has no variable yet, it links the variable and creates a value input pin whose upper
 * bound is 1. For ordered variables it also adds an insertAt value pin holding an
 * unlimited-natural literal. Input pins created in this action go to insertAt by default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.AddVariableValueAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValuePin;
import org.eclipse.uml2.uml.Variable;

public class AddVariableValueActionEditHelper
		extends WriteVariableActionEditHelper {

	public AddVariableValueActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN, UMLPackage.Literals.ADD_VARIABLE_VALUE_ACTION__INSERT_AT);
	}

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		AddVariableValueAction action = (AddVariableValueAction) activityNode;

		Variable variable = (Variable) req.getParameter("uml.addVariableValueAction.variable"); //$NON-NLS-1$

		// Already-configured actions are skipped, so pins are not added twice.
		if (variable != null && action.getVariable() == null) {
			action.setVariable(variable);

			InputPin inputPin = action.createValue(null, null, UMLPackage.Literals.INPUT_PIN);
			// The bound is an explicit LiteralInteger of 1, so the value pin carries a single
			// value.
			LiteralInteger upperBound = (LiteralInteger) inputPin.createUpperBound(null, null, UMLPackage.Literals.LITERAL_INTEGER);
			upperBound.setValue(1);

			if (action.getVariable().isOrdered()) {
				ValuePin insertAt = (ValuePin) action.createInsertAt(null, null, UMLPackage.Literals.VALUE_PIN);
				insertAt.createValue(null, null, UMLPackage.Literals.LITERAL_UNLIMITED_NATURAL);
			}
		}
	}
}
