/*
 * Configures a UML send-signal action from a signal passed in the configure request. The action
 * takes the signal's name and refers to the signal. It also gets a target input pin that is typed
 * by the signal and carries the target feature's name as a keyword.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.UMLPackage;

public class SendSignalActionEditHelper
		extends InvocationActionEditHelper {

	public SendSignalActionEditHelper() {}
	
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		SendSignalAction sendSignalAction = (SendSignalAction) activityNode;

		Signal signal = (Signal) req.getParameter("uml.sendSignalAction.signal"); //$NON-NLS-1$
		// Does nothing without a signal parameter or when the action already has a signal, so
		// configuring twice adds no second target pin.
		if (signal == null || sendSignalAction.getSignal() != null) {
			return;
		}
		sendSignalAction.setName(signal.getName());
		sendSignalAction.setSignal(signal);

		// add target input pin, using the signal as its type
		InputPin target = sendSignalAction.createTarget(null, null, UMLPackage.eINSTANCE.getInputPin());
		target.setType(signal);
		target.addKeyword(UMLPackage.eINSTANCE.getSendSignalAction_Target().getName());
	}

	
}
