/*
 * Base class for edit helpers that create a provided or required interface on a Port. The edit
 * context step checks that the container is a Port and records it in the request as the
 * uml.providedOrRequiredInterface.port parameter. The create command later reads that parameter
 * and makes sure the port has a type, creating a Class when it has none. It then takes or creates
 * the interface, configures it with the original request's element type and parameters, and links
 * the port type to it with a relationship. Subclasses supply the specialization element type, the
 * relationship type and the relationship owner.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Type;

/**
 * Creates a provided or required interface on a port and links the port's
 * type to that interface with a relationship.
 * 
 */
public abstract class InterfaceSpecializationEditHelper
		extends ElementEditHelper {
	@Override
	protected ICommand getCreateCommand(final CreateElementRequest req) {

		// The command's result is the interface, not the relationship; when no relationship is
		// made, the command cancels both its result and the progress monitor.
		return new EditElementCommand(req.getLabel(), req.getContainer(), req) {

			protected CommandResult doExecuteWithResult(
					final IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {

				Type portType = null;
				Interface providedInterface = null;
				EObject implementation = null;

				Object portObject = req
						.getParameter("uml.providedOrRequiredInterface.port"); //$NON-NLS-1$
				// Without a Port parameter nothing is created, and the command ends cancelled.
				if (portObject != null && portObject instanceof Port) {
					Port port = (Port) portObject;
					portType = port.getType();

					// If there is no port type, make one
					if (portType == null) {
						// The new Class that types the port is created in the port's container,
						// using its own NullProgressMonitor rather than the caller's.
						portType = (org.eclipse.uml2.uml.Class) UMLElementFactory.createElement(port
								.eContainer(), UMLElementTypes.CLASS,
								new NullProgressMonitor());
						port.setType(portType);
					}

					if (portType != null) {
						// Get or create the interface
						Object interfaceObject = req
								.getParameter("uml.providedOrRequiredInterface"); //$NON-NLS-1$
						// An existing Interface passed in the request is reused; otherwise a new
						// one is created with the port as its container.
						if (interfaceObject != null
								&& interfaceObject instanceof Interface) {
							providedInterface = (Interface) interfaceObject;
						} else {
							EObject newInterface = UMLElementFactory
									.createElement(port,
											UMLElementTypes.INTERFACE,
											progressMonitor);
							if (newInterface != null
									&& newInterface instanceof Interface) {
								providedInterface = (Interface) newInterface;
							}
						}

						// Configure the new or provided interface
						if (providedInterface != null) {
							// Configuration runs before the relationship is made, and its returned
							// status is not checked. The relationship then goes from the port type
							// as source to the interface as target, with its owner and kind taken
							// from the subclass.
							configureInterface(req, providedInterface,
									progressMonitor, info);

							// Finally make the link
							implementation = UMLElementFactory
									.createRelationship(
											getRelationshipOwner(req),
											getRelationshipType(), portType,
											providedInterface, progressMonitor);
						}
					}
				}

				if (implementation == null) {
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
				return CommandResult.newOKCommandResult(providedInterface);
			}
		};
	}

	@Override
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		EObject container = createRequest.getContainer();
		if (container instanceof Port) {
			Port port = (Port) container;

			// Remember the port
			createRequest.setParameter(
					"uml.providedOrRequiredInterface.port", //$NON-NLS-1$
					port);
			// Example: a port typed by an Interface that is asked for the element type with id
			// com.ibm.xtools.uml.providedInterface gets a warning, but the same port still passes
			// for other element types.
			if (port.getType() instanceof Interface
					&& "com.ibm.xtools.uml.providedInterface".equals( //$NON-NLS-1$
							createRequest.getElementType().getId())) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.InterfaceSpecialization__FEEDBACK__PortTarget1);
			}
			// On success, the subclass's specialization element type is returned as the edit
			// context.
			return getInterfaceSpecializationType();
		}
		// Any container that is not a Port is refused with a warning status.
		return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
				UMLTypeMessages.InterfaceSpecialization__FEEDBACK__PortTarget);
	}

	/**
	 * Configures the interface with the element type and parameters of the
	 * creation request.
	 */
	protected IStatus configureInterface(CreateElementRequest req,
			Interface prov, IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// The ConfigureRequest for the interface copies the editing domain, client context and all
		// parameters of the creation request, so configure advice sees the same parameters. The
		// result is null when there is no executable command.
		ConfigureRequest configureRequest = new ConfigureRequest(req
				.getEditingDomain(), prov, req.getElementType());
		configureRequest.setClientContext(req.getClientContext());
		configureRequest.addParameters(req.getParameters());
		ICommand configureCommand = req.getElementType().getEditCommand(
				configureRequest);
		IStatus configureStatus = null;
		if (configureCommand != null && configureCommand.canExecute())
			configureStatus = configureCommand.execute(progressMonitor, info);
		return configureStatus;
	}

	/**
	 * Return the interface specialization type {provided or required}
	 */
	abstract protected IElementType getInterfaceSpecializationType();

	/**
	 * Return the relationship type {interfaceRealization or Usage}
	 */
	abstract protected IElementType getRelationshipType();

	/**
	 * Return the owner of the relationship
	 */
	abstract protected EObject getRelationshipOwner(CreateElementRequest req);

}
