/*
 * Configures a new call-behavior action from a behavior given in the request. When none is set
 * yet, it clears the name, links the behavior and builds pins from each of the behavior's owned
 * parameters, in order. createPinsForParameter maps each parameter's direction to pins. In yields
 * an argument pin, out and return yield a result pin, and inout yields both. Every pin is then
 * filled from its parameter by UML2SemProc.configurePin.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.msl.internal.semproc.UML2SemProc;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.CallAction;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.UMLPackage;

public class CallBehaviorActionEditHelper
		extends CallActionEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		CallBehaviorAction action = (CallBehaviorAction) activityNode;
		Behavior behavior = (Behavior) req.getParameter("uml.callBehaviorAction.behavior"); //$NON-NLS-1$
		if (behavior != null && action.getBehavior() == null) {
			// The name is set to an empty string rather than left for autonaming.
			action.setName(""); //$NON-NLS-1$
			action.setBehavior(behavior);

			List parameters = behavior.getOwnedParameters();
			for (Iterator itr = parameters.iterator(); itr.hasNext();) {
				Parameter parameter = (Parameter) itr.next();
				createPinsForParameter(action, parameter);

			}
		}
	}

	private void createPinsForParameter(CallAction action, Parameter param) {

		// The two direction tests overlap on INOUT, so an inout parameter passes both and gets one
		// argument pin and one result pin. A behavior with parameters (a in, b inout, r return)
		// gets two argument pins and two result pins.
		if (param.getDirection() == ParameterDirectionKind.IN_LITERAL || param.getDirection() == ParameterDirectionKind.INOUT_LITERAL) {
			InputPin inputPin = action.createArgument(null, null, UMLPackage.Literals.INPUT_PIN);
			UML2SemProc.configurePin(inputPin, param);
		}
		if (param.getDirection() == ParameterDirectionKind.OUT_LITERAL || param.getDirection() == ParameterDirectionKind.INOUT_LITERAL
				|| param.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
			OutputPin outputPin = action.createResult(null, null);
			UML2SemProc.configurePin(outputPin, param);
		}
	}

}
