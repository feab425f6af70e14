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
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PackageableElement;

/**
 * @generated
 */
public class ElementImportEditHelper
	extends ElementEditHelper {

	/**
	 * @generated
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {		
		final EObject element = req.getElementToConfigure();
		if (element instanceof ElementImport) {
			return new ConfigureRelationshipCommand(req) {
				/**
				 * @generated
				 */
				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
					ElementImport elementImport = (ElementImport) element;
					Namespace source = (Namespace) req.getParameter("CreateRelationshipRequest.source");	 
					elementImport.setImportingNamespace(source);
					PackageableElement target = (PackageableElement) req.getParameter("CreateRelationshipRequest.target");		
					elementImport.setImportedElement(target);
					return CommandResult.newOKCommandResult(elementImport);
				}
			};
		}
		return super.getConfigureCommand(req);
	}

	/**
	 * @generated
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest) createRequest;
			EObject source = relationshipRequest.getSource();
			if (source != null && !(source instanceof Namespace)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ElementImportEditHelper__FEEDBACK__Source_Not_Namespace);
			}
			EObject target = relationshipRequest.getTarget();
			if (target != null && !(target instanceof PackageableElement)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ElementImportEditHelper__FEEDBACK__Target_Not_PackageableElement);
			}
		}
		return super.getCreationEditContext(createRequest);
	}

}
