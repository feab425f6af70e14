/*
 * Configures a newly created package-import relationship and screens its proposed ends while the
 * relationship is being drawn. getCreationEditContext returns a warning Status instead of a
 * context when a chosen source is not a Namespace or a chosen target is not a Package.
 * getConfigureCommand later fills in the created PackageImport from the source and target values
 * stored in the configure request's parameters. Any other element or request falls through to
 * ElementEditHelper.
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
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PackageImport;

public class PackageImportEditHelper
	extends ElementEditHelper
{
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		EObject element = req.getElementToConfigure();
		// Only a PackageImport gets the custom command; any other element is configured by the
		// inherited helper.
		if( element instanceof PackageImport )
		{	
			return new ConfigureRelationshipCommand(req){
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException
				{
					PackageImport packageImport = (PackageImport)element;
					// The ends come from the configure request's parameters under these keys, not
					// from a CreateRelationshipRequest, so the creation step must have stored them
					// there; whatever value is stored is cast and set as is.
					Namespace ns = (Namespace)req.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
					packageImport.setImportingNamespace(ns);
					org.eclipse.uml2.uml.Package importedPackage = (org.eclipse.uml2.uml.Package)req.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
					packageImport.setImportedPackage(importedPackage);
					return CommandResult.newOKCommandResult( packageImport );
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
			// An end that is still null has not been picked yet, so only ends already present are
			// type-checked; for example, a Comment as source yields the source warning, while a
			// Class passes because it is a Namespace.
			if (elem != null)
			{
				if( !(elem instanceof Namespace) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.PackageImportEditHelper__FEEDBACK__Source_Not_Namespace);
				}
			}

			elem = relationshipRequest.getTarget();
			if (elem != null)
			{
				if( !(elem instanceof org.eclipse.uml2.uml.Package ) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.PackageImportEditHelper__FEEDBACK__Target_Not_Package);
				}
			}
		}
		// Non-relationship requests, and relationship requests whose present ends pass both
		// checks, use the inherited context.
		return super.getCreationEditContext(createRequest);
	}
}
