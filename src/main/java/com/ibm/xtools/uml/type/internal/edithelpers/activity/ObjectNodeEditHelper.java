package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for generic activity object node.
 *
 */
public class ObjectNodeEditHelper
	extends ActivityNodeEditHelper {

	/**
	 * No default name assigned for object nodes.
	 * 
	 * @param activityNode the new activity node being created.
	 */
	protected void assignName(ActivityNode activityNode) {
		// Left empty so new object nodes keep no default name.
		return;
	}

	/**
	 * Configures an object node with an upper bound of 1, after any inherited configuration.
	 * 
	 * @param req
	 *            the initiating request.
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		// The upper bound is set to a literal integer of 1 when the command executes, not when it
		// is built.
		ICommand cmd = new ConfigureElementCommand(req) {
			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
				throws ExecutionException {
				ObjectNode on = (ObjectNode) req.getElementToConfigure();
				LiteralInteger li = (LiteralInteger) on.createUpperBound(null, null,
					UMLPackage.Literals.LITERAL_INTEGER);
				li.setValue(1);
				return CommandResult.newOKCommandResult();
			}
		};
		// Inherited configuration goes first in the composite, so the upper bound is set after it;
		// with no inherited command, only the bound command runs.
		ICommand sCmd = super.getConfigureCommand(req);
		if (sCmd != null) {
			// The composite takes the inherited command's label.
			CompositeCommand cc = new CompositeCommand(sCmd.getLabel());
			cc.compose(sCmd);
			cc.compose(cmd);
			return cc;
		} else {
			return cmd;
		}
	}

}
