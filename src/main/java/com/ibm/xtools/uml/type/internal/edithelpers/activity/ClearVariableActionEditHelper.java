/*
 * Configures a clear-variable action by linking the variable from the request, but only when the
 * action has none yet.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ClearVariableAction;
import org.eclipse.uml2.uml.Variable;

public class ClearVariableActionEditHelper
		extends ActivityNodeEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ClearVariableAction action = (ClearVariableAction) activityNode;

		// The variable is read under the same key the add-variable-value helper uses, so callers
		// supply it under that key for both action kinds.
		Variable variable = (Variable) req.getParameter("uml.addVariableValueAction.variable"); //$NON-NLS-1$

		if (variable != null && action.getVariable() == null) {
			action.setVariable(variable);
		}
	}

}
