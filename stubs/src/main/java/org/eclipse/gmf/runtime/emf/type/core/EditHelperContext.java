/*
 * Stand-in for GMF runtime's EditHelperContext: an edit-helper context (an element or an element
 * type) together with the client context it is to be looked up in.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EObject;

/**
 * Pairs an EObject or an IElementType with a client context.
 */
public class EditHelperContext {

	private final EObject eObject;

	private final IElementType elementType;

	private final IClientContext clientContext;

	public EditHelperContext(EObject eObject, IClientContext clientContext) {
		this.eObject = eObject;
		this.elementType = null;
		this.clientContext = clientContext;
	}

	public EditHelperContext(IElementType elementType, IClientContext clientContext) {
		this.eObject = null;
		this.elementType = elementType;
		this.clientContext = clientContext;
	}

	/**
	 * @return the element, or null if the context is an element type
	 */
	public EObject getEObject() {
		return eObject;
	}

	/**
	 * @return the element type, or null if the context is an element
	 */
	public IElementType getElementType() {
		return elementType;
	}

	public IClientContext getClientContext() {
		return clientContext;
	}
}
