/*
 * Handles Substitution relationships as a special case of RealizationEditHelper.
 * getCreationEditContext requires both present ends to be Classifiers and then defers to the
 * realization checks and placement. getConfigureCommand sets the substituting classifier from the
 * source and the contract from the target. Elements that are not Substitutions are configured as
 * Realizations by the superclass.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Substitution;

public class SubstitutionEditHelper
	extends RealizationEditHelper 
{	
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		EObject element = req.getElementToConfigure();
		if( element instanceof Substitution )
		{	
			return new ConfigureDependencyCommand(req){
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException
				{
					Substitution substitution = (Substitution)element;
					Classifier source = (Classifier)getSourceElement(req);
					// The source end becomes the substituting classifier, and the target end
					// becomes the contract.
					substitution.setSubstitutingClassifier(source);
					Classifier target = (Classifier)getTargetElement(req);
					substitution.setContract(target);
					if (source==null || target==null)
					{
						return CommandResult.newCancelledCommandResult();
					}			
					return CommandResult.newOKCommandResult(substitution);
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
				// A null end is not yet chosen and is skipped, so a partial drag with only a
				// Classifier source passes.
				if( !(elem instanceof Classifier) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.SubstitutionEditHelper__FEEDBACK__Source_Not_Classifier);
				}
			}

			elem = relationshipRequest.getTarget();
			if (elem != null)
			{
				if( !(elem instanceof Classifier) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.SubstitutionEditHelper__FEEDBACK__Target_Not_Classifier);
				}
			}
		}
		// The superclass then checks for NamedElement and Classifier, which every Classifier
		// satisfies, and returns the nearest Package above the request's container.
		return super.getCreationEditContext(createRequest);
	}
}
