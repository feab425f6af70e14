/*
 * Limits duration observations to a source end that is a Message or a StateInvariant, and checks
 * it at creation, at configuration and on reorient. Creation returns a warning Status instead of
 * an edit context when the source fails. Configuration cancels the command when the stored source
 * parameter fails. A reorient onto a Message or StateInvariant gets a command that reports success
 * without changing the model. Creation and configuration share isValidSourceEnd, so a change there
 * affects both, while the reorient test repeats the same two types inline.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.DurationObservation;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.StateInvariant;

public class DurationObservationEditHelper
		extends ElementEditHelper {

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		final EObject element = req.getElementToConfigure();
		if (element instanceof DurationObservation) {
			return new ConfigureRelationshipCommand(req) {
				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					Object source = req.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$	 
					// The source comes from the request parameter stored under the
					// CreateRelationshipRequest.source key; a missing or null value fails the
					// instanceof test and cancels the command.
					if (!DurationObservationEditHelper.this.isValidSourceEnd(source)) {
						return CommandResult.newCancelledCommandResult();
					}
					// Only the source is checked here; no feature of the element is set, so the OK
					// result carries it unchanged.
					return CommandResult.newOKCommandResult(element);
				}

			};
		}
		return super.getConfigureCommand(req);
	}

	/**
	 * Null returns false, because instanceof is false for null.
	 */
	protected boolean isValidSourceEnd(Object sourceEnd) {
		if (!(sourceEnd instanceof Message) && !(sourceEnd instanceof StateInvariant)) {
			return false;
		}
		return true;
	}

	@Override
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest) createRequest;
			EObject source = relationshipRequest.getSource();
			// A null source also fails this test, so it yields the warning rather than reaching
			// the inherited context.
			if (!isValidSourceEnd(source)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.DurationConstraintEditHelper__FEEDBACK__Source_Not_StateInvariant);
			}
		}
		return super.getCreationEditContext(createRequest);
	}

	@Override
	protected ICommand getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		EObject target = req.getNewRelationshipEnd();
		// Any other new end, including null, falls through to the inherited reorient handling.
		if (!(target instanceof StateInvariant)
				&& !(target instanceof Message)) {
			return super.getReorientRelationshipCommand(req);
		}
		// For a Message or StateInvariant end, builds a command with an empty label and no
		// affected files that only returns OK, so the relationship keeps its current ends.
		AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(
				req.getEditingDomain(), "", null) { //$NON-NLS-1$
			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				// does not allow reorienting source or target
				return CommandResult.newOKCommandResult();
			}
		};
		return cmd;
	}
}
