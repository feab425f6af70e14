/*
 * Handles Realization dependencies on top of AbstractionEditHelper. getCreationEditContext
 * rejects, with a warning Status, a source that is not a NamedElement or a target that is not a
 * Classifier. It then places the relationship in the nearest Package above the request's
 * container. getConfigureCommand adds the source as a client and the target as a supplier of the
 * new Realization. Elements other than Realizations and unmatched requests go to the superclass.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.UMLPackage;

public class RealizationEditHelper
	extends AbstractionEditHelper 
{	
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		EObject element = req.getElementToConfigure();
		if( element instanceof Realization )
		{	
			return new ConfigureDependencyCommand(req){
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException
				{
					Realization realization = (Realization)element;
					NamedElement source = (NamedElement)getSourceElement(req);
					Classifier target = (Classifier)getTargetElement(req);
					// A missing end gives a cancelled result before either list is touched, so a
					// Realization is never left with only a client or only a supplier by this
					// command.
					if (source==null || target==null)
					{
						return CommandResult.newCancelledCommandResult();
					}			
					// Clients and suppliers are lists, so each end is appended rather than
					// replacing earlier entries.
					realization.getClients().add(source);
					realization.getSuppliers().add(target);
					return CommandResult.newOKCommandResult(realization);
				}
			};
		}
		return super.getConfigureCommand( req );
	}

	protected Object getCreationEditContext(CreateElementRequest createRequest)
	{
		if( createRequest instanceof CreateRelationshipRequest )
		{
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;
			
			EObject elem = relationshipRequest.getSource();
			if (elem != null)
			{
				if( !(elem instanceof NamedElement) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.RealizationEditHelper__FEEDBACK__Source_Not_NamedElement);
				}
			}

			elem = relationshipRequest.getTarget();
			if (elem != null)
			{
				if( !(elem instanceof Classifier) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.RealizationEditHelper__FEEDBACK__Target_Not_Classifier);
				}
			}

			// Once both present ends pass, the container's containment chain is searched for an
			// element of Package type or a subtype; for example, a container Class owned by
			// package P yields P.
			elem = createRequest.getContainer();
			if( elem != null )
			{
				return EObjectContainmentUtil.findContainerOfAnySubtypes(elem, new EClass[]{UMLPackage.Literals.PACKAGE});
			}		
		}
		// Only reached for non-relationship requests or when the request has no container.
		return super.getCreationEditContext(createRequest);
	}
}
