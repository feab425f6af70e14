/*
 * Configures a newly created accept-call action by giving it a return-information output pin,
 * created as a node of the owning activity. When the configure request carries a call event under
 * "uml.acceptAction.event", it also adds an autonamed trigger for that event. It then adds one
 * result pin for each out or inout parameter of the event's operation. The method is the hook that
 * the inherited configure command calls after partition membership and naming are done.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.AcceptCallAction;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLPackage;

public class AcceptCallActionEditHelper
	extends ActivityNodeEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode,
			ConfigureRequest req) {
		AcceptCallAction action = (AcceptCallAction)activityNode;
		// Create the return pin

		if (action.getActivity() == null) {
			// Without an owning activity there is nowhere to create pins, so the action gets no
			// return pin, trigger or result pins.
			return;
		}

		OutputPin thePin = (OutputPin)action.getActivity().createNode(null,
			UMLPackage.Literals.OUTPUT_PIN);
		action.setReturnInformation(thePin);
		CallEvent callEvent = (CallEvent)req
			.getParameter("uml.acceptAction.event"); //$NON-NLS-1$

		if (callEvent != null) {
			// Add a Trigger with the event
			Trigger trigger = action.createTrigger(null);
			String prefix = MetaModelUtil.getLocalName(trigger.eClass());
			// The trigger's sibling list in its container is passed to the autonamer so it can
			// pick a name based on the metaclass prefix that differs from the other triggers.
			List containmentList = (List)trigger.eContainer().eGet(
				trigger.eContainmentFeature());
			AutonameUtil.autoname(containmentList, trigger, prefix, false);
			trigger.setEvent(callEvent);

			// Add output pins for output and inout parameters of operation
			Operation operation = callEvent.getOperation();

			if (operation != null) {
				Iterator params = operation.getOwnedParameters().iterator();

				while (params.hasNext()) {
					Parameter param = (Parameter)params.next();
					// In and return parameters get no pin; each out or inout parameter yields a
					// pin with the parameter's name and type, added to the results in the
					// operation's parameter order.
					if (param.getDirection() == ParameterDirectionKind.INOUT_LITERAL
						|| param.getDirection() == ParameterDirectionKind.OUT_LITERAL) {
						thePin = (OutputPin)action.getActivity().createNode(
							null, UMLPackage.Literals.OUTPUT_PIN);
						thePin.setName(param.getName());
						thePin.setType(param.getType());
						action.getResults().add(thePin);
					}
				}
			}
		}
	}
}
