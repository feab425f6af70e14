/*
 * Configures template-binding relationships and screens their ends during creation.
 * getCreationEditContext requires both present ends to be TemplateableElements and the target to
 * own a TemplateSignature, returning a warning Status otherwise. For a valid relationship request
 * it returns the source element itself as the context. getConfigureCommand sets the bound element
 * from the source and binds to the target's own signature, using values stored in the configure
 * request's parameters.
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
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;

public class TemplateBindingEditHelper
	extends ElementEditHelper
{
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		EObject element = req.getElementToConfigure();
		if( element instanceof TemplateBinding )
		{	
			return new ConfigureRelationshipCommand(req){
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException
				{
					TemplateBinding templateBinding = (TemplateBinding)element;
					// The source end becomes the bound element, read from a parameter that the
					// creation step must have placed on the configure request.
					TemplateableElement source = (TemplateableElement)req.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
					templateBinding.setBoundElement(source);
					TemplateableElement target = (TemplateableElement)req.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
					// The binding refers to the target's owned signature rather than to the
					// target; the creation check below refuses targets without one.
					TemplateSignature targetSignature = target.getOwnedTemplateSignature();
					templateBinding.setSignature(targetSignature);
					return CommandResult.newOKCommandResult( templateBinding );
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
			
			EObject source = relationshipRequest.getSource();
			if (source != null)
			{
				if( !(source instanceof TemplateableElement) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TemplateBindingEditHelper__FEEDBACK__Source_Not_Templateable);
				}
			}

			EObject target = relationshipRequest.getTarget();
			if (target != null)
			{
				if( !(target instanceof TemplateableElement) )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TemplateBindingEditHelper__FEEDBACK__Target_Not_Templateable);
				}
				// A templateable target is still refused unless it owns a signature, because
				// configuration binds to that signature.
				if( ((TemplateableElement) target).getOwnedTemplateSignature() == null )
				{
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TemplateBindingEditHelper__FEEDBACK__Target_Not_Signature);
				}
			}
			// The context is the source element itself, which is null when no source has been
			// chosen; the inherited context is never consulted.
			return source;
		}
		// Requests that are not relationship creations get a null context.
		return null;
	}
}
