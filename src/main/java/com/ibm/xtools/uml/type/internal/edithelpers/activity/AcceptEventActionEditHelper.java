/*
 * Configures a new accept-event action. If the request carries an event under
 * "uml.acceptAction.event", it adds a trigger to the action, autonames it among its sibling
 * triggers and points it at that event; otherwise the action is left without a trigger.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.List;

import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Trigger;

public class AcceptEventActionEditHelper
	extends ActivityNodeEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode,
			ConfigureRequest req) {
		AcceptEventAction action = (AcceptEventAction)activityNode;
		Event event = (Event)req.getParameter("uml.acceptAction.event");//$NON-NLS-1$
		if (event != null) {
			Trigger trigger = action.createTrigger(null);
			String prefix = MetaModelUtil.getLocalName(trigger.eClass());
			List containmentList = (List)trigger.eContainer().eGet(
				trigger.eContainmentFeature());
			AutonameUtil.autoname(containmentList, trigger, prefix, false);
			trigger.setEvent(event);
		}
	}
}
