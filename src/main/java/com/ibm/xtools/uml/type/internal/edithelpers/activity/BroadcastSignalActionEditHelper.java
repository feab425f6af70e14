/*
 * Names a new broadcast-signal action after the signal supplied in the request and links that
 * signal. Actions that already have a signal are left untouched.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.BroadcastSignalAction;
import org.eclipse.uml2.uml.Signal;

/**
 * Edit Helper for {@link BroadcastSignalAction} and methods related to
 * configuration.
 */
public class BroadcastSignalActionEditHelper
		extends ActivityNodeEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {

		BroadcastSignalAction action = (BroadcastSignalAction) activityNode;

		// Callers must supply the signal under exactly this key string, spelling included.
		Signal signal = (Signal) req.getParameter("uml.broadcastSignalAcion.signal"); //$NON-NLS-1$
		if (signal != null && action.getSignal() == null) {
			action.setName(signal.getName());
			action.setSignal(signal);
		}

	}

}
