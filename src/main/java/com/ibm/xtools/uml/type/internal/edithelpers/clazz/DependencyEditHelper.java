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
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * @generated
 */
public class DependencyEditHelper
	extends ElementEditHelper {

	/**
	 * @generated
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {		
		final EObject element = req.getElementToConfigure();
		if (element instanceof Dependency) {
			return new ConfigureDependencyCommand(req) {
				/**
				 * @generated
				 */
				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
					Dependency dependency = (Dependency) element;
					EObject source = getSourceElement(req);					 				
					if (source instanceof NamedElement) {
						dependency.getClients()
							.add((NamedElement) source);
					}
					EObject target = getTargetElement(req);				  				
					if (target instanceof NamedElement) {
						dependency.getSuppliers()
							.add((NamedElement) target);
					}

					if (source != null && target != null) {
						return CommandResult.newOKCommandResult(dependency);
					}
					return CommandResult.newCancelledCommandResult();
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
			if (source != null && !(source instanceof NamedElement)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.DependencyEditHelper__FEEDBACK__Source_Not_NamedElement);
			}
			EObject target = relationshipRequest.getTarget();
			if (target != null && !(target instanceof NamedElement)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.DependencyEditHelper__FEEDBACK__Target_Not_NamedElement);
			}
			EObject container = createRequest.getContainer();
			if (container != null) {
				return EObjectContainmentUtil.findContainerOfAnySubtype(container, UMLPackage.Literals.PACKAGE);
			}
			return null;
		}
		return super.getCreationEditContext(createRequest);
	}

}
