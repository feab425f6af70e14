package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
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
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.TimeObservation;

/**
 * Edit helper for time observations
 */

public class TimeObservationEditHelper
	extends ElementEditHelper
{

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		EObject element = req.getElementToConfigure();

		// Only TimeObservation elements get the source check; every other element takes the
		// default configure command.
		if(element instanceof TimeObservation) {
			return new ConfigureRelationshipCommand(req) {

				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
						IAdaptable info)
					throws ExecutionException {

					// The source is read from the request parameters rather than from the
					// configured element.
					Object source = req.getParameter("CreateRelationshipRequest.source");//$NON-NLS-1$

					// Cancel unless the source is a message or a state invariant
					if(isValidSourceEnd(source)) {
						return CommandResult.newOKCommandResult(element);
					}

					// Any other source, including null, cancels the creation.
					return CommandResult.newCancelledCommandResult();
				}
			};
		}

		return super.getConfigureCommand(req);
	}

	/**
	 * @param sourceEnd the proposed source end
	 * @return whether the source end is a message or a state invariant
	 */
	protected boolean isValidSourceEnd(Object sourceEnd) {
		// Allowed source end objects are only statedInvariants or Messages
		if((!(sourceEnd instanceof Message)) && (!(sourceEnd instanceof StateInvariant))) {
			return false;
		}
		return true;
	}

	@Override
	protected Object getCreationEditContext(CreateElementRequest req) {
		CreateElementRequest createRequest = req;

		// Only relationship creation checks the source; plain element creation uses the default
		// edit context.
		if(createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;
			EObject source = relationshipRequest.getSource();
			if(!isValidSourceEnd(source)) {
				// A warning status in place of an edit context refuses the creation with feedback.
				return new Status(Status.WARNING,
					UMLTypePlugin.getPluginId(),
					UMLTypeMessages.DurationConstraintEditHelper__FEEDBACK__Source_Not_StateInvariant);
			}
		}
		return super.getCreationEditContext(req);
	}

	@Override
	protected ICommand getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		EObject target = req.getNewRelationshipEnd();

		// Reorienting to a StateInvariant or Message is accepted with a no-op command; any other
		// target uses the default behaviour
		if(target instanceof StateInvariant || target instanceof Message) {
			// The empty command lets the reorient succeed without changing the model.
			AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(
				req.getEditingDomain(), "", null) { //$NON-NLS-1$

				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
					return CommandResult.newOKCommandResult();
				}
			};
			return cmd;
		}
		return super.getReorientRelationshipCommand(req);
	}

}
