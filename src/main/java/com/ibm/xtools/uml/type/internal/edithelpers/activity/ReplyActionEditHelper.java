/*
 * Configures a newly created UML reply action. Input pins created inside it go to its reply-value
 * list by default. Configuration links the action to a call trigger passed in the configure
 * request and gives it a return-information pin. Each step fills only a slot that is still empty,
 * so configuring an action that already has these parts leaves them untouched.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.ReplyAction;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLPackage;

public class ReplyActionEditHelper extends ActivityNodeEditHelper {

	public ReplyActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getReplyAction_ReplyValue());
	}
	
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ReplyAction replyAction = (ReplyAction) activityNode;

		Trigger replyToCallTrigger = (Trigger) req.getParameter("uml.replyAction.replyToCall"); //$NON-NLS-1$
		// The trigger is used only when its event is a call event and no reply-to-call trigger is
		// set yet; any other event leaves the link empty.
		if (replyToCallTrigger != null && replyToCallTrigger.getEvent() instanceof CallEvent
				&& replyAction.getReplyToCall() == null) {
			replyAction.setReplyToCall(replyToCallTrigger);
		}

		// create the return information pin with an upper bound of 1
		if (replyAction.getReturnInformation() == null) {
			InputPin returnPin = replyAction.createReturnInformation(null, null);
			LiteralInteger upperBound = (LiteralInteger) returnPin.createUpperBound(null, null,
				UMLPackage.eINSTANCE.getLiteralInteger());
			upperBound.setValue(1);
		}
	}
	

}
