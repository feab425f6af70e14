/*
 * Stand-in for GMF runtime's DestroyDependentsRequest: asks advice for the commands destroying the
 * elements that depend on an element being destroyed, and records those dependents.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Requests the destruction of the dependents of an element; its edit-helper context is the element.
 */
public class DestroyDependentsRequest
		extends DestroyRequest {

	private EObject elementToDestroy;

	private final Set dependents = new HashSet();

	public DestroyDependentsRequest(TransactionalEditingDomain editingDomain, EObject elementToDestroy,
			boolean confirmationRequired) {
		super(editingDomain, confirmationRequired);
		this.elementToDestroy = elementToDestroy;
	}

	public EObject getElementToDestroy() {
		return elementToDestroy;
	}

	public void setElementToDestroy(EObject elementToDestroy) {
		this.elementToDestroy = elementToDestroy;
	}

	/**
	 * @return the dependents recorded so far
	 */
	public Set getDependentElementsToDestroy() {
		return dependents;
	}

	/**
	 * Records the object as a dependent and answers the destroy command of its element type, for a
	 * DestroyElementRequest holding these parameters. Null if the object is already being destroyed
	 * (it or a container is the element, the initial element or a recorded dependent).
	 */
	public ICommand getDestroyDependentCommand(EObject eObject) {
		if (eObject == null || isBeingDestroyed(eObject)) {
			return null;
		}
		dependents.add(eObject);
		DestroyElementRequest request = new DestroyElementRequest(getEditingDomain(), eObject,
			isConfirmationRequired());
		request.setClientContext(getClientContext());
		request.addParameters(getParameters());
		IElementType type = ElementTypeRegistry.getInstance().getElementType(request.getEditHelperContext());
		return type == null ? null : type.getEditCommand(request);
	}

	/**
	 * @return a composite of the commands of getDestroyDependentCommand, or null if there are none
	 */
	public ICommand getDestroyDependentsCommand(Collection eObjects) {
		CompositeCommand result = new CompositeCommand(getLabel());
		boolean empty = true;
		for (Iterator i = new ArrayList(eObjects).iterator(); i.hasNext();) {
			ICommand command = getDestroyDependentCommand((EObject) i.next());
			if (command != null) {
				result.add(command);
				empty = false;
			}
		}
		return empty ? null : result.reduce();
	}

	private boolean isBeingDestroyed(EObject eObject) {
		Object initial = getParameter(DestroyElementRequest.INITIAL_ELEMENT_TO_DESTROY_PARAMETER);
		for (EObject next = eObject; next != null; next = next.eContainer()) {
			if (next == elementToDestroy || next == initial || dependents.contains(next)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the element
	 */
	public Object getEditHelperContext() {
		return toEditHelperContext(elementToDestroy);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (elementToDestroy != null) {
			result.add(elementToDestroy);
		}
		return result;
	}
}
