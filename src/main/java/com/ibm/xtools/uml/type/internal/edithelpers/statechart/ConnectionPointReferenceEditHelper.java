/*
 * Creates and configures connection point references on submachine states. Creation is allowed
 * only when the container is a submachine state and each supplied pseudostate has the kind of the
 * list it came in. Otherwise no edit context is returned. Configuring copies the supplied entry or
 * exit pseudostates into the reference and names the reference after the first of them.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.ConnectionPointReference;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.State;

public class ConnectionPointReferenceEditHelper
		extends ElementEditHelper {

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info)
					throws ExecutionException {
				ConnectionPointReference cpReference = (ConnectionPointReference) req
					.getElementToConfigure();

				List pseudostates =
					(List) req.getParameter("uml.connectionPointReference.entries"); //$NON-NLS-1$
				// The entries list wins. Exits are read only when there is no entries parameter,
				// so a request that carries both lists adds only the entries.
				if (pseudostates != null) {
					cpReference.getEntries().addAll(pseudostates);
				} else {
					pseudostates =
						(List) req.getParameter("uml.connectionPointReference.exits"); //$NON-NLS-1$
					if (pseudostates != null) {
						cpReference.getExits().addAll(pseudostates);
					}
				}

				// An empty or absent list leaves the reference unnamed. For entries [A, B], the
				// reference is named after A.
				if (pseudostates != null && pseudostates.size() > 0) {
					cpReference.setName(((Pseudostate) pseudostates.get(0)).getName());
				}

				return CommandResult.newOKCommandResult();
			}
		};
	}

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		EObject owner = createRequest.getContainer();
		if (!(owner instanceof State) || !((State) owner).isSubmachineState()) {
			// Returning null refuses the creation, so plain states and non-state containers cannot
			// own a connection point reference.
			return null;
		}
		if (!validatePseudostates(createRequest)) {
			return null;
		}
		return owner;
	}

	private boolean validatePseudostates(CreateElementRequest createRequest) {
		// The expected kind depends on which list is present, using the same entries-first rule as
		// the configure command. For example, an entries list that holds an exit point fails,
		// while a request with no list passes.
		PseudostateKind kind = PseudostateKind.ENTRY_POINT_LITERAL;
		List pseudostates =
			(List) createRequest.getParameter("uml.connectionPointReference.entries"); //$NON-NLS-1$
		if (pseudostates == null) {
			kind = PseudostateKind.EXIT_POINT_LITERAL;
			pseudostates =
				(List) createRequest.getParameter("uml.connectionPointReference.exits"); //$NON-NLS-1$
		}
		if (pseudostates != null) {
			for (Iterator i = pseudostates.iterator(); i.hasNext();) {
				Pseudostate pseudostate = (Pseudostate) i.next();
				if (kind != pseudostate.getKind()) {
					return false;
				}
			}
		}
		return true;
	}
}
