/*
 * Supplies the edit behaviour for UML Include relationships between use cases. Configuring an
 * Include runs a command that takes the source and target use cases from the request parameters
 * and makes them the including case and the addition. The creation check matches the Extend
 * helper's and reuses the same use-case feedback messages: a source or target that is present but
 * not a use case produces a warning status.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.usecase;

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
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.UseCase;

public class IncludeEditHelper extends ElementEditHelper
{

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		final EObject element = req.getElementToConfigure();
		// Only Include elements get the custom command; anything else goes to the parent's
		// configure command.
		if(element instanceof Include)
		{
			return new ConfigureRelationshipCommand(req)
			{
				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException
				{
					Include include = (Include)element;

					// Uses the same parameter keys as the Extend helper. The cast requires a
					// UseCase or null.
					UseCase source = (UseCase)req
							.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
					// The source is the use case that includes, and the target becomes the
					// addition it includes.
					include.setIncludingCase(source);

					UseCase target = (UseCase)req
							.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
					include.setAddition(target);

					// No extension point step is needed here, so unless a cast fails the command
					// reports OK with the Include as its value.
					return CommandResult.newOKCommandResult(include);
				}
			};
		}
		return super.getConfigureCommand(req);
	}

	@Override
	protected Object getCreationEditContext(CreateElementRequest createRequest)
	{
		if(createRequest instanceof CreateRelationshipRequest)
		{
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;
			EObject source = relationshipRequest.getSource();

			// A null end passes; only a present end of the wrong type yields a warning. The source
			// is checked first, so a bad source hides a bad target.
			if(source != null && !(source instanceof UseCase))
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.UseCaseEditHelper__FEEDBACK__Source_Not_UseCase);

			EObject target = relationshipRequest.getTarget();

			if(target != null && !(target instanceof UseCase))
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.UseCaseEditHelper__FEEDBACK__Target_Not_UseCase);
		}

		// Reached when both ends are null or use cases, or when the request is not a relationship
		// request.
		return super.getCreationEditContext(createRequest);
	}
}
