/*
 * Sets up new constraints in two steps that share request parameters. getCreationEditContext picks
 * the owning namespace, template parameter or transition, refuses profiles, and stores a default
 * list of constrained elements on the request. getConfigureCommand then adds those elements to the
 * new constraint and creates its specification.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The <b>ConstraintEditHelper</b> is the edit helper for all UML contraints.
 * The edit helper initializes a constraint's constrained elements and specification.
 */

public class ConstraintEditHelper
	extends ElementEditHelper
{

	/**
	 * Every element configured through this helper is cast to Constraint, so the helper must only
	 * be bound to constraint types.
	 */
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
					IAdaptable info)
				throws ExecutionException {

				Constraint constraint = (Constraint)getElementToEdit();

				// Add constrained elements to the constraint
				Object parameter = req.getParameter("uml.constraint.constrainedElements"); //$NON-NLS-1$
				// A parameter that is missing or not a List is ignored and no constrained elements
				// are added.
				if(parameter instanceof List) {
					List constrainedElements = (List)parameter;
					// An empty list, as stored when the container is not an Element, adds nothing.
					if(!constrainedElements.isEmpty()) {
						constraint.getConstrainedElements().addAll(constrainedElements);
					}
				}

				// Create a specification for the constraint
				EClass specificationEClass = null;
				parameter = req.getParameter("uml.constraint.specification"); //$NON-NLS-1$
				// Without an EClass parameter the specification defaults to an OpaqueExpression.
				if(parameter == null || !(parameter instanceof EClass)) {
					specificationEClass = UMLPackage.Literals.OPAQUE_EXPRESSION;
				} else {
					specificationEClass = (EClass)parameter;
				}

				// The specification is created with null name and null type, using only the chosen
				// EClass.
				constraint.createSpecification(null, null, specificationEClass);
				return CommandResult.newOKCommandResult(getElementToEdit());
			}
		};

	}

	@Override
	protected Object getCreationEditContext(CreateElementRequest req) {
		CreateElementRequest createRequest = req;
		EObject container = createRequest.getContainer();
		EObject editContext = null;

		// A Namespace, TemplateParameter or Transition container is used as is; for example, a
		// constraint created on a Property goes to the nearest enclosing Namespace instead.
		if(container instanceof Namespace || container instanceof TemplateParameter
			|| container instanceof Transition) {
			editContext = container;
		} else {
			editContext = EObjectContainmentUtil.findContainerOfAnySubtype(container,
				UMLPackage.Literals.NAMESPACE);
		}

		// Returning null gives no edit context, so a constraint can't be created directly under a
		// Profile.
		if(editContext instanceof Profile) {
			// disable constraint creation directly under profile
			return null;
		}

		// if no constrained elements were given, use the container (when it is an element)
		// as the constrained element
		List constrainedElements = (List)createRequest.getParameter("uml.constraint.constrainedElements"); //$NON-NLS-1$
		// A list already on the request is kept unchanged; only a missing one is replaced.
		if(constrainedElements == null) {
			constrainedElements = new ArrayList();
			if(container instanceof Element) {
				constrainedElements.add(container);
			}

			// The list is stored under the same key that getConfigureCommand reads, so the
			// container becomes the constrained element later.
			createRequest.setParameter("uml.constraint.constrainedElements", constrainedElements); //$NON-NLS-1$
		}

		return editContext;
	}

}
