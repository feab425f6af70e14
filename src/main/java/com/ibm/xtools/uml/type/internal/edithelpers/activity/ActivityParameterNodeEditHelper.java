/*
 * Supplies edit behavior for activity parameter nodes. Creation gets its edit context only when
 * the request's container is itself an Activity; any other container yields a warning Status in
 * place of a context. When a node is destroyed, the parameter it refers to is destroyed as a
 * dependent, and the inherited behavior is used when there is no parameter.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.Parameter;

/**
 * Edit helper for activity parameter nodes.
 */
public class ActivityParameterNodeEditHelper
		extends ObjectNodeEditHelper {

	/**
	 * Only the immediate container is checked, with no upward search, so a node requested inside a
	 * partition gets the warning Status rather than the enclosing activity.
	 */
	protected Object getCreationEditContext(final CreateElementRequest createRequest) {
		EObject container = createRequest.getContainer();
		if (container instanceof Activity) {
			return container;
		}
		return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
			UMLTypeMessages.ActivityParameterEditHelper__FEEDBACK__ActivityParameter_No_Activity);
	}

	/**
	 * Override to destroy the parameter associated with the activity parameter
	 * node.
	 */
	protected ICommand getDestroyDependentsCommand(DestroyDependentsRequest req) {
		EObject eObj = req.getElementToDestroy();
		if (eObj != null) {
			// The cast assumes this helper only ever receives activity parameter nodes to destroy.
			ActivityParameterNode apn = (ActivityParameterNode) eObj;
			Parameter param = apn.getParameter();
			if (param != null) {
				// Returning here bypasses the superclass, so the dependents command covers just
				// the linked parameter.
				return req.getDestroyDependentsCommand(Collections.singletonList(param));
			}
		}
		return super.getDestroyDependentsCommand(req);
	}
}
