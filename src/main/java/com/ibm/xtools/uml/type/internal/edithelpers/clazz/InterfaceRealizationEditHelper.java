/*
 * Creates and configures interface realizations. The configure command sets a behaviored
 * classifier as implementing classifier and an interface as contract, both found or created
 * through ConfigureDependencyCommand. The creation context check accepts only ends of those kinds
 * and then finds the enclosing behaviored classifier as the context.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.UMLPackage;

public class InterfaceRealizationEditHelper
	extends RealizationEditHelper {

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		EObject element = req.getElementToConfigure();
		if (element instanceof InterfaceRealization) {
			return new ConfigureDependencyCommand(req) {
				
				@Override
				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {

					InterfaceRealization implementation = (InterfaceRealization) element;

					// set the source class or component
					BehavioredClassifier source = (BehavioredClassifier)getSourceElement(req);
					// The setter runs even when the source is null, unlike the component
					// realization command, which skips a missing end.
					implementation.setImplementingClassifier(source);

					// set the target interface
					Interface target = (Interface)getTargetElement(req);
					implementation.setContract(target);

					// The result is OK only when both ends were found; otherwise it is cancelled,
					// with both setters already applied.
					if (source != null && target != null) {
						return CommandResult.newOKCommandResult(implementation);
					} else {
						return CommandResult.newCancelledCommandResult();
					}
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
			// A null end passes; only a source that is not a behaviored classifier, or a target
			// that is not an interface, makes this return null.
			if (source != null && !(source instanceof BehavioredClassifier))
				return null;
			
			EObject target = relationshipRequest.getTarget();
			if (target != null && !(target instanceof Interface))
				return null;

			EObject container = createRequest.getContainer();
			if (container != null) {
				// The context is the behaviored classifier, or subtype, found by searching from
				// the requested container.
				return EObjectContainmentUtil.findContainerOfAnySubtype(container, UMLPackage.Literals.BEHAVIORED_CLASSIFIER);
			}
			
		}
		// Requests that are not relationship requests, or that have no container, get the
		// inherited context.
		return super.getCreationEditContext(createRequest);
	}
}
