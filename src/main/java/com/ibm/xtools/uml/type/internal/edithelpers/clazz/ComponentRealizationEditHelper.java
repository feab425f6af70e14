/*
 * Creates and configures component realizations. The configure command adds a source component as
 * client and a target classifier as realizing classifier, creating default ends when the request
 * asks for them. The creation context check refuses non-component sources, and targets that are
 * not classifiers or are interfaces, before finding the owning package or component.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.ComponentRealization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * EditHelper for creating/configuring a ComponentRealization relationship.
 * 
 */
public class ComponentRealizationEditHelper
	extends AbstractionEditHelper {

	/**
	 * {@inheritDoc}
	 * 
	 * The configure command for a component realization also
	 * creates realizing components and classes
	 */
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		EObject element = req.getElementToConfigure();
		if (element instanceof ComponentRealization) {
			// The ends come from ConfigureDependencyCommand: when the request carries a
			// create.requiredDefaults owner, the source is made by the createDefaultSourceElement
			// override below (a component) and the target by the inherited default (a class).
			return new ConfigureDependencyCommand(req) {
				
				@Override
				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {

					ComponentRealization realization = (ComponentRealization) element;

					// set the source component
					Component source = (Component)getSourceElement(req);
					if (source != null)
						realization.getClients().add(source);

					// set the target class or component
					Classifier target = (Classifier)getTargetElement(req);
					if (target != null)
						realization.getRealizingClassifiers().add(target);

					// A missing end gives a cancelled result, but any end that was found has
					// already been added to the realization.
					if (source != null && target != null) {
						return CommandResult.newOKCommandResult(realization);
					} else {
						return CommandResult.newCancelledCommandResult();
					}
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				protected EObject createDefaultSourceElement(EObject owner) {
					return UMLElementFactory.createElement(owner, UMLElementTypes.COMPONENT, new NullProgressMonitor());
				}
			};
		}
		return super.getConfigureCommand(req);
	}
	
	@Override
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;

			EObject source = relationshipRequest.getSource();
			// A null end passes this check; only an end of the wrong kind makes the method return
			// null instead of a context.
			if (source != null && !(source instanceof Component))
				return null;
			
			EObject target = relationshipRequest.getTarget();
			if (target != null && !(target instanceof Classifier))
				return null;
			// An Interface is itself a Classifier and would pass the check above, so it is refused
			// here as a target.
			if (target instanceof Interface)
				return null;
			

			EObject container = createRequest.getContainer();
			if (container != null) {
				// Searches from the requested container for one that is a Package or Component, or
				// a subtype of either, and uses it as the edit context.
				return EObjectContainmentUtil.findContainerOfAnySubtypes(container, 
						new EClass[]{UMLPackage.Literals.PACKAGE, UMLPackage.Literals.COMPONENT});
			}
			
		}
		return super.getCreationEditContext(createRequest);
	}
}
