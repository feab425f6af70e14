/*
 * Stand-in for GMF runtime's DestroyElementRequest: a request to destroy an element; its edit-helper
 * context is the element's container while the element is in a resource.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Requests the destruction of an element, its contents and its dependents.
 */
public class DestroyElementRequest
		extends DestroyRequest {

	/** Parameter holding the element the whole destroy operation started from. */
	public static final String INITIAL_ELEMENT_TO_DESTROY_PARAMETER = "DestroyElementRequest.initialElementToDestroy"; //$NON-NLS-1$

	/** Parameter holding the DestroyDependentsRequest shared by the whole destroy operation. */
	public static final String DESTROY_DEPENDENTS_REQUEST_PARAMETER = "DestroyElementRequest.destroyDependentsRequest"; //$NON-NLS-1$

	private EObject elementToDestroy;

	public DestroyElementRequest(TransactionalEditingDomain editingDomain, EObject elementToDestroy,
			boolean confirmationRequired) {
		super(editingDomain, confirmationRequired);
		this.elementToDestroy = elementToDestroy;
	}

	public DestroyElementRequest(EObject elementToDestroy, boolean confirmationRequired) {
		this(null, elementToDestroy, confirmationRequired);
	}

	public EObject getElementToDestroy() {
		return elementToDestroy;
	}

	public void setElementToDestroy(EObject elementToDestroy) {
		this.elementToDestroy = elementToDestroy;
	}

	/**
	 * @return the container of the element (the element itself if it has none, or is in no resource
	 *         any more: a destroyed element is held by the change record)
	 */
	public Object getEditHelperContext() {
		if (elementToDestroy == null) {
			return null;
		}
		EObject container = elementToDestroy.eResource() == null ? null : elementToDestroy.eContainer();
		return toEditHelperContext(container != null ? container : elementToDestroy);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (elementToDestroy != null) {
			result.add(elementToDestroy);
		}
		return result;
	}
}
