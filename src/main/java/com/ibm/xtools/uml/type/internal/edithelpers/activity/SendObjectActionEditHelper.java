/*
 * Configures a UML send-object action when it is created. Input pins made inside it go to the
 * request slot by default. Creation requests aimed at the argument list are refused. Configuration
 * fills the request and target pins: for each, a pin passed in the configure request is used if
 * present, otherwise a new input pin is created, and a slot that is already filled is left alone.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.SendObjectAction;
import org.eclipse.uml2.uml.UMLPackage;

public class SendObjectActionEditHelper
		extends InvocationActionEditHelper {

	public SendObjectActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getSendObjectAction_Request());
	}

	/**
	 * Returns an unexecutable command for the invocation-argument containment, so pins cannot be
	 * added as plain arguments; every other feature falls through to the parent helper.
	 */
	protected ICommand getCreateCommand(CreateElementRequest req) {
		if (req.getContainmentFeature() == UMLPackage.eINSTANCE
			.getInvocationAction_Argument()) {
			return RMPCoreUtil.getUnexecutableCommand();
		}
		return super.getCreateCommand(req);
	}
	
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		SendObjectAction sendObjectAction = (SendObjectAction) activityNode;

		if(sendObjectAction.getRequest() == null){
			InputPin requestParameterInputPin = (InputPin) req.getParameter("uml.sendObjectAction.request"); //$NON-NLS-1$
			if (requestParameterInputPin == null) {
				sendObjectAction.createRequest(null, null, UMLPackage.eINSTANCE.getInputPin());  
			} else {
				sendObjectAction.setRequest(requestParameterInputPin);
			}
		}

		if (sendObjectAction.getTarget() == null) {
			InputPin targetInputPin = (InputPin) req.getParameter("uml.sendObjectAction.target"); //$NON-NLS-1$
			if (targetInputPin == null) {
				sendObjectAction.createTarget(null, null, UMLPackage.eINSTANCE.getInputPin());
			} else {
				sendObjectAction.setTarget(targetInputPin);
			}
		}
	}
	
}
