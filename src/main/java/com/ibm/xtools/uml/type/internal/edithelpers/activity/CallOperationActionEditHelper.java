/*
 * Configures a new call-operation action. If no operation is set yet, it always creates a target
 * input pin tagged "target" with an upper bound of 1. When the request also carries an operation,
 * it clears the name, links the operation and types the target pin with the operation's container.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class CallOperationActionEditHelper
		extends CallActionEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {

		CallOperationAction action = (CallOperationAction) activityNode;

		Operation operation = (Operation) req.getParameter("uml.callOperationAction.operation"); //$NON-NLS-1$
		// The target pin is created even when the request supplies no operation; only linking and
		// typing depend on the operation.
		if (action.getOperation() == null) {
			InputPin inputPin = action.createTarget(null, null, UMLPackage.Literals.INPUT_PIN);
			inputPin.addKeyword(UMLPackage.Literals.CALL_OPERATION_ACTION__TARGET.getName());
			LiteralInteger upperBound = (LiteralInteger) inputPin.createUpperBound(null, null, UMLPackage.Literals.LITERAL_INTEGER);
			upperBound.setValue(1);
			if (operation != null) {
				action.setName(""); //$NON-NLS-1$
				action.setOperation(operation);
				// The cast assumes the operation's container is a Type, such as the class or
				// interface that owns it.
				inputPin.setType((Type) operation.eContainer());
			}
		}
	}

}
