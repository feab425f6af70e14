/*
 * Stand-in for GMF runtime's GetEditContextRequest: asks the type of an element to be created where
 * (in which context) the creation is to be done.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.List;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Requests the edit context of another request. The context is preset to the container of a create
 * request; the client context and the parameters of that request are copied.
 */
public class GetEditContextRequest
		extends AbstractEditCommandRequest {

	private final IEditCommandRequest editCommandRequest;

	private final Object editHelperContext;

	private Object editContext;

	/**
	 * @param editHelperContext
	 *            the context of this request itself, usually the type to be created
	 */
	public GetEditContextRequest(TransactionalEditingDomain editingDomain, IEditCommandRequest editCommandRequest,
			Object editHelperContext) {
		super(editingDomain);
		this.editCommandRequest = editCommandRequest;
		this.editHelperContext = editHelperContext;
		setClientContext(editCommandRequest.getClientContext());
		addParameters(editCommandRequest.getParameters());
		setLabel(editCommandRequest.getLabel());
		if (editCommandRequest instanceof CreateElementRequest) {
			editContext = ((CreateElementRequest) editCommandRequest).getContainer();
		}
	}

	/**
	 * @return the request whose edit context is asked for
	 */
	public IEditCommandRequest getEditCommandRequest() {
		return editCommandRequest;
	}

	/**
	 * @return the edit context found so far: an EObject or an element type
	 */
	public Object getEditContext() {
		return editContext;
	}

	public void setEditContext(Object editContext) {
		this.editContext = editContext;
	}

	public Object getEditHelperContext() {
		return toEditHelperContext(editHelperContext);
	}

	public List getElementsToEdit() {
		return editCommandRequest.getElementsToEdit();
	}
}
