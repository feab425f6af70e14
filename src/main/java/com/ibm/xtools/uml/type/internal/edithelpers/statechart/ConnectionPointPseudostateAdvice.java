/*
 * Adds a step that runs after a pseudostate is configured and can wire it into a new connection
 * point reference. When the request names a submachine state, a connection point reference is
 * created on that state. The pseudostate is then added to the reference's entries or exits,
 * depending on its kind. Without that parameter the command changes nothing and still reports
 * success.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ConnectionPointReference;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.State;

public class ConnectionPointPseudostateAdvice
		extends PseudostateAdvice {

	protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
		final Pseudostate pseudostate = (Pseudostate) request.getElementToConfigure();

		return new ConfigureElementCommand(request) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info)
					throws ExecutionException {
				State submachine =
					(State) request
						.getParameter("uml.connectionPointReference.owner"); //$NON-NLS-1$
				if (null != submachine) {
					PseudostateKind kind = pseudostate.getKind();
					ConnectionPointReference cpr = submachine.createConnection(null);
					// Only ENTRY_POINT goes to the entries list; every other kind, exit points
					// included, goes to the exits list.
					List cprConnections =
						kind == PseudostateKind.ENTRY_POINT_LITERAL ? cpr.getEntries() : cpr
							.getExits();
					cprConnections.add(pseudostate);
					return CommandResult.newOKCommandResult();
				}
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
