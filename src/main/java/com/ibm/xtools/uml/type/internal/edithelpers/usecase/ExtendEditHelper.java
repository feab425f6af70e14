/*
 * Supplies the edit behaviour for UML Extend relationships between use cases. When an Extend is
 * configured, the returned command reads the source and target use cases from the request
 * parameters and makes them the extension and the extended case. It then attaches the extension
 * points passed in the request, or creates a fresh extension point on the target and attaches
 * that. During creation, a source or target that is present but is not a use case produces a
 * warning status instead of the parent's edit context.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.usecase;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import java.util.List;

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
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.UseCase;

public class ExtendEditHelper extends ElementEditHelper
{

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		final EObject element = req.getElementToConfigure();
		// Only Extend elements get the custom command; any other element falls through to the
		// parent's configure command.
		if(element instanceof Extend)
		{
			return new ConfigureRelationshipCommand(req)
			{
				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException
				{
					Extend extend = (Extend)element;

					// The cast requires the parameter to be a UseCase or null, and the same rule
					// holds for the target below.
					UseCase source = (UseCase)req
							.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
					extend.setExtension(source);

					UseCase target = (UseCase)req
							.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
					extend.setExtendedCase(target);

					@SuppressWarnings("unchecked")
					List extensionPoints = (List)req
							.getParameter("uml.extend.extensionLocations"); //$NON-NLS-1$

					// add specified extension point, or create a new one
					if(extensionPoints != null && extensionPoints.size() > 0)
					{
						// A non-empty list is added as given. An empty list is treated the same as
						// a missing one, so it leads to a new extension point.
						extend.getExtensionLocations().addAll(extensionPoints);
					}
					else
					{
						// The new extension point is created inside the target use case, so the
						// extended case must already be set and non-null here.
						ExtensionPoint extensionPoint = (ExtensionPoint)UMLElementFactory
								.createElement(target,
										UMLElementTypes.EXTENSION_POINT,
										progressMonitor);

						// A null result cancels the command. The Extend keeps the extension and
						// extended case set above, but it gets no extension location.
						if(extensionPoint == null)
							return CommandResult.newCancelledCommandResult();

						extend.getExtensionLocations().add(extensionPoint);
					}

					// The configured Extend is the command's result value.
					return CommandResult.newOKCommandResult(extend);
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

			// A null end is not rejected. Only an end that is present and of the wrong type yields
			// a warning, and the source is checked before the target.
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
