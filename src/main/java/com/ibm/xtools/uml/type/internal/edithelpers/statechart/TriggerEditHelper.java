/*
 * Configures each newly created trigger by giving it an empty name and nothing else.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Trigger;

public class TriggerEditHelper
		extends ElementEditHelper {

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		// Overrides the configure command without calling the inherited one, so the name is the
		// only configuration this helper applies to a trigger; the command reports OK and returns
		// no element.
		return new ConfigureElementCommand(req) {
			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				Trigger trigger = (Trigger) req.getElementToConfigure();
				trigger.setName(""); //$NON-NLS-1$

				return CommandResult.newOKCommandResult();
			}
		};
	}
}
