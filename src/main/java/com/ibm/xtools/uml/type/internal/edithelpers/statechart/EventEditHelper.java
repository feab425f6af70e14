/*
 * Shared base for event edit helpers. It decides where a new event lives and, when the event is
 * made for a trigger, attaches the event to that trigger. A create request inside a trigger is
 * redirected: the trigger is stored in the request and the event goes to the nearest package
 * instead. The configure command later reads the trigger back, sets its event, autonames it and
 * calls the subclass's configureEvent for event-specific settings.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLPackage;

public abstract class EventEditHelper extends ElementEditHelper {

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		EObject container = createRequest.getContainer();
		EReference containmentFeature = createRequest.getContainmentFeature();

		if (containmentFeature == null
			|| containmentFeature == UMLPackage.Literals.TRIGGER__EVENT) {
			// We're actually trying to create an event directly in a trigger container
			// so fake the create event request
			if (container instanceof Trigger) {
				// Remember the trigger so the event can be attached to it once configured
				createRequest.setParameter("uml.trigger.event", container); //$NON-NLS-1$
				// Clearing the feature makes the check below fail, so the event falls through to
				// the package lookup.
				createRequest.setContainmentFeature(null);
				containmentFeature = null;
			}
		}

		// The container is used directly only if the feature can hold the requested element type
		// and belongs to the container's class. A null feature always skips this branch.
		if (containmentFeature != null
			&& containmentFeature.getEType() instanceof EClass
			&& ((EClass) containmentFeature.getEType()).isSuperTypeOf(createRequest.getElementType()
				.getEClass())
			&& containmentFeature.getEContainingClass().isSuperTypeOf(container.eClass())) {
			return container;
		}

		// Otherwise use the nearest containing package.
		return EObjectContainmentUtil.findContainerOfAnySubtype(container, UMLPackage.Literals.PACKAGE);
	}

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info)
					throws ExecutionException {
				Event event = (Event) req.getElementToConfigure();
				Trigger trigger = (Trigger) req.getParameter("uml.trigger.event"); //$NON-NLS-1$
				// An event created without a trigger in the request is left as created, and
				// configureEvent is not called.
				if (trigger != null) {
					trigger.setEvent(event);

					// The trigger's metaclass name is the base name for autonaming.
					String defaultName = MetaModelUtil.getLocalName(trigger
						.eClass());
					// The trigger is named uniquely among its own siblings.
					List triggerSiblings = (List) trigger.eContainer().eGet(trigger.eContainmentFeature());
					AutonameUtil.autoname(triggerSiblings, trigger, defaultName, true);

					configureEvent(event, trigger, req);
				}

				return CommandResult.newOKCommandResult();
			}

		};
	}

	protected abstract void configureEvent(Event event,
			Trigger trigger,
			ConfigureRequest request);

}
