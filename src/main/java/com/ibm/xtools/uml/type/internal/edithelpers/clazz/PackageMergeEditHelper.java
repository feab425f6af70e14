/*
 * Configures a newly created package-merge relationship and screens its proposed ends while it is
 * being drawn. getCreationEditContext returns a warning Status instead of a context when a chosen
 * source or target is not a Package. getConfigureCommand then wires the created PackageMerge from
 * the source and target values stored in the configure request's parameters. Any other element or
 * request is handled by ElementEditHelper.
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
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.PackageMerge;

public class PackageMergeEditHelper
	extends ElementEditHelper
{
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		EObject element = req.getElementToConfigure();
		if( element instanceof PackageMerge )
		{	
			return new ConfigureRelationshipCommand(req){
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException
				{
					PackageMerge packageMerge = (PackageMerge)element;
					// The source of the drawn relationship becomes the receiving package and the
					// target becomes the merged package, both read from parameters that the
					// creation step must have placed on the configure request.
					packageMerge.setReceivingPackage(
						(org.eclipse.uml2.uml.Package) req.getParameter("CreateRelationshipRequest.source")); //$NON-NLS-1$
					packageMerge.setMergedPackage(
						(org.eclipse.uml2.uml.Package) req.getParameter("CreateRelationshipRequest.target")); //$NON-NLS-1$
					return CommandResult.newOKCommandResult( packageMerge );
				}
			};
		}
		return super.getConfigureCommand(req);
	}

	protected Object getCreationEditContext(CreateElementRequest createRequest)
	{
		if( createRequest instanceof CreateRelationshipRequest )
		{
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;
			
			EObject elem = relationshipRequest.getSource();
			// A null end has not been chosen yet and is not checked; for example, dragging from a
			// Package over a Class gives the target warning, because only the target fails the
			// Package test.
			if (elem != null)
			{
				if( !(elem instanceof org.eclipse.uml2.uml.Package) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.PackageMergeEditHelper__FEEDBACK__Source_Not_Package); 
				}
			}

			elem = relationshipRequest.getTarget();
			if (elem != null)
			{
				if( !(elem instanceof org.eclipse.uml2.uml.Package ) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.PackageMergeEditHelper__FEEDBACK__Target_Not_Package); 
				}
			}
		}
		// Requests that are not relationship creations, or whose present ends are both Packages,
		// use the inherited context.
		return super.getCreationEditContext(createRequest);
	}
}
