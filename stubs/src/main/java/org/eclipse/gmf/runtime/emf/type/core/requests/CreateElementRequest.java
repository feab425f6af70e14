/*
 * Stand-in for GMF runtime's CreateElementRequest: a request to create an element of a type in a
 * container. Its edit-helper context is computed by the created type (a GetEditContextRequest).
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Requests the creation of an element.
 */
public class CreateElementRequest
		extends AbstractEditCommandRequest {

	private EObject container;

	private EReference containmentFeature;

	private final IElementType elementType;

	private EObject newElement;

	private Object editContext;

	private boolean editContextValid;

	private boolean computingEditContext;

	private ICommand editContextCommand;

	public CreateElementRequest(TransactionalEditingDomain editingDomain, EObject container,
			IElementType elementType, EReference containmentFeature) {
		super(editingDomain);
		this.container = container;
		this.elementType = elementType;
		this.containmentFeature = containmentFeature;
	}

	public CreateElementRequest(EObject container, IElementType elementType) {
		this(null, container, elementType, null);
	}

	public CreateElementRequest(EObject container, IElementType elementType, EReference containmentFeature) {
		this(null, container, elementType, containmentFeature);
	}

	public CreateElementRequest(IElementType elementType) {
		this(null, null, elementType, null);
	}

	public EObject getContainer() {
		return container;
	}

	/**
	 * Sets the container; the edit context is computed again when next asked.
	 */
	public void setContainer(EObject container) {
		this.container = container;
		editContextValid = false;
		editContextCommand = null;
	}

	public EReference getContainmentFeature() {
		return containmentFeature;
	}

	/**
	 * Sets the containment feature (null allowed); the edit context is computed again when next
	 * asked (the edit-context command found so far is kept).
	 */
	public void setContainmentFeature(EReference containmentFeature) {
		this.containmentFeature = containmentFeature;
		editContextValid = false;
	}

	public IElementType getElementType() {
		return elementType;
	}

	/**
	 * @return the element created for this request, once created
	 */
	public EObject getNewElement() {
		return newElement;
	}

	public void setNewElement(EObject newElement) {
		this.newElement = newElement;
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (container != null) {
			result.add(container);
		}
		return result;
	}

	/**
	 * The edit context answered by the created type for a GetEditContextRequest (preset to the
	 * container): if that command can execute, the context it names (an element becomes the
	 * container of the new element); otherwise the unexecutable command itself, which the registry
	 * maps to no type. Without a type to create, the container.
	 */
	public Object getEditHelperContext() {
		if (!editContextValid && !computingEditContext) {
			computeEditContext();
		}
		return toEditHelperContext(computingEditContext ? container : editContext);
	}

	/**
	 * Stand-in addition: the command that gave the edit context, when it can execute (until it runs
	 * the context may be only an element type, or an element it replaces, e.g. by a redefined
	 * region); CreateElementCommand runs it before creating the element and takes its result as the
	 * container. Null otherwise, and after the container is set.
	 */
	public ICommand getEditContextCommand() {
		return editContextCommand;
	}

	private void computeEditContext() {
		Object context = container;
		ICommand command = null;
		computingEditContext = true;
		try {
			if (elementType != null) {
				GetEditContextRequest request = new GetEditContextRequest(getEditingDomain(), this, elementType);
				command = elementType.getEditCommand(request);
				if (command != null) {
					if (command.canExecute()) {
						context = request.getEditContext();
					} else {
						context = command;
					}
				}
			}
		} finally {
			computingEditContext = false;
		}
		editContext = context;
		editContextCommand = context != null && !(context instanceof ICommand) ? command : null;
		editContextValid = true;
		if (context instanceof EObject) {
			container = (EObject) context;
		}
	}
}
