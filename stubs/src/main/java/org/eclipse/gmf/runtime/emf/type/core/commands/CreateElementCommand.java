/*
 * Stand-in for GMF runtime's CreateElementCommand: creates the element of a CreateElementRequest in
 * its container, then runs the configure command of the new element's type.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates an element. The element to edit is the container of the request (read when needed,
 * unless set explicitly).
 */
public class CreateElementCommand
		extends EditElementCommand {

	private EObject newElement;

	/** The error recorded by the default creation when it could not create the element. */
	private CommandResult defaultCreationError;

	/** Whether this command is executing: the edit context is then made before it is read. */
	private boolean executing;

	/** The result of making the edit context in this execution, when that failed. */
	private CommandResult contextFailure;

	public CreateElementCommand(CreateElementRequest request) {
		super(request.getLabel(), null, request);
	}

	public CreateElementRequest getCreateRequest() {
		return (CreateElementRequest) getRequest();
	}

	/**
	 * @return the element set explicitly, else the container of the request (while executing,
	 *         after the command making the edit context has run)
	 */
	protected EObject getElementToEdit() {
		if (executing) {
			makeEditContext();
		}
		EObject element = super.getElementToEdit();
		return element != null ? element : getCreateRequest().getContainer();
	}

	/**
	 * @return the type of the element to create
	 */
	protected IElementType getElementType() {
		return getCreateRequest().getElementType();
	}

	/**
	 * @return the element created by the last execution
	 */
	protected EObject getNewElement() {
		return newElement;
	}

	/**
	 * @return the feature of the request, else the first changeable containment feature of the
	 *         container that accepts the EClass
	 */
	protected EReference getContainmentFeature() {
		EReference feature = getCreateRequest().getContainmentFeature();
		if (feature != null) {
			return feature;
		}
		return findContainmentFeature(getElementToEdit());
	}

	private EReference findContainmentFeature(EObject container) {
		IElementType type = getElementType();
		EClass eClass = type == null ? null : type.getEClass();
		if (container == null || eClass == null) {
			return null;
		}
		for (Iterator i = container.eClass().getEAllContainments().iterator(); i.hasNext();) {
			EReference next = (EReference) i.next();
			if (next.isChangeable() && !next.isDerived() && next.getEReferenceType().isSuperTypeOf(eClass)) {
				return next;
			}
		}
		return null;
	}

	/**
	 * @return whether the container exists and the feature can hold the EClass
	 */
	public boolean canExecute() {
		IElementType type = getElementType();
		EClass eClass = type == null ? null : type.getEClass();
		EReference feature = getContainmentFeature();
		return getElementToEdit() != null && eClass != null && feature != null
			&& feature.getEReferenceType().isSuperTypeOf(eClass);
	}

	/**
	 * Marks the execution, so that the edit context is made before a subclass reads the element
	 * to edit.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		executing = true;
		contextFailure = null;
		try {
			return super.execute(monitor, info);
		} finally {
			executing = false;
		}
	}

	/**
	 * Runs the command making the edit context, if the request still has one: its result becomes
	 * the container; a failure is kept for doExecuteWithResult.
	 */
	private void makeEditContext() {
		CreateElementRequest request = getCreateRequest();
		ICommand contextCommand = request.getEditContextCommand();
		if (contextCommand == null || contextFailure != null) {
			return;
		}
		try {
			contextCommand.execute(null, null);
		} catch (ExecutionException e) {
			contextFailure = CommandResult.newErrorCommandResult(e.getLocalizedMessage());
			return;
		}
		CommandResult contextResult = contextCommand.getCommandResult();
		if (contextResult != null && contextResult.getStatus().getSeverity() >= IStatus.ERROR) {
			contextFailure = contextResult;
			return;
		}
		Object context = contextResult == null ? null : contextResult.getReturnValue();
		if (!(context instanceof EObject)) {
			contextFailure = CommandResult.newErrorCommandResult("No edit context was made for " + getLabel()); //$NON-NLS-1$
			return;
		}
		request.setContainer((EObject) context);
	}

	/**
	 * Makes the edit context first, if the request has a command for it (its result becomes the
	 * container); creates the element; runs the configure command of its type if that can
	 * execute; answers the new element with OK or with the configure status.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		CreateElementRequest request = getCreateRequest();
		getElementToEdit();
		if (contextFailure != null) {
			return contextFailure;
		}

		defaultCreationError = null;
		newElement = doDefaultElementCreation();
		if (newElement == null) {
			return defaultCreationError != null ? defaultCreationError : CommandResult.newCancelledCommandResult();
		}

		IStatus configureStatus = null;
		ICommand configureCommand = getElementType().getEditCommand(createConfigureRequest());
		if (configureCommand != null && configureCommand.canExecute()) {
			configureCommand.execute(monitor, info);
			CommandResult configureResult = configureCommand.getCommandResult();
			configureStatus = configureResult == null ? null : configureResult.getStatus();
		}

		request.setNewElement(newElement);
		return configureStatus == null ? CommandResult.newOKCommandResult(newElement)
			: new CommandResult(configureStatus, newElement);
	}

	/**
	 * Creates an instance of the type's EClass in the containment feature of the container;
	 * records an error and answers null when that cannot be done.
	 */
	protected EObject doDefaultElementCreation() {
		EObject container = getElementToEdit();
		IElementType type = getElementType();
		EClass eClass = type == null ? null : type.getEClass();
		EReference feature = getContainmentFeature();
		if (container != null && feature != null && !feature.getEContainingClass().isSuperTypeOf(container.eClass())) {
			// the feature was chosen for another container (an edit context made at execution)
			feature = findContainmentFeature(container);
		}
		if (container == null || eClass == null || eClass.isAbstract() || feature == null) {
			defaultCreationError = CommandResult.newErrorCommandResult("Cannot create " //$NON-NLS-1$
				+ (eClass == null ? null : eClass.getName()) + " in " + container); //$NON-NLS-1$
			return null;
		}
		EObject element = EcoreUtil.create(eClass);
		if (feature.isMany()) {
			((Collection) container.eGet(feature)).add(element);
		} else {
			container.eSet(feature, element);
		}
		return element;
	}

	/**
	 * @return a request to configure the new element as its type, with the client context and all
	 *         the parameters of the create request
	 */
	protected ConfigureRequest createConfigureRequest() {
		ConfigureRequest configureRequest = new ConfigureRequest(getCreateRequest().getEditingDomain(), newElement,
			getElementType());
		configureRequest.setClientContext(getCreateRequest().getClientContext());
		configureRequest.addParameters(getCreateRequest().getParameters());
		return configureRequest;
	}
}
