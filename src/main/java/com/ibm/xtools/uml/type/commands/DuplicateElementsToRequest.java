/*
 * Duplicate-elements request that can hold its own edit-helper context, which replaces the
 * inherited one in getEditHelperContext whenever it is non-null.
 */
package com.ibm.xtools.uml.type.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.EditHelperContext;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

public class DuplicateElementsToRequest extends DuplicateElementsRequest {
	private Object newContext;

	public DuplicateElementsToRequest(TransactionalEditingDomain editingDomain, List elementsToBeDuplicated, Object context) {
		super(editingDomain, elementsToBeDuplicated);
		newContext = context;
	}

	public DuplicateElementsToRequest(TransactionalEditingDomain editingDomain, Object context) {
		super(editingDomain);
		newContext = context;
	}

	/**
	 * A null context falls back to the superclass; with no client context the stored object is
	 * returned as is; an EObject or IElementType is wrapped with the client context; any other
	 * object is returned unwrapped.
	 */
	public Object getEditHelperContext() {
		if (newContext == null)
			return super.getEditHelperContext();
		IClientContext context = getClientContext();
		if (context == null)
			return newContext;
		if (newContext instanceof EObject)
			return new EditHelperContext((EObject) newContext, context);
		if (newContext instanceof IElementType)
			return new EditHelperContext((IElementType) newContext, context);
		return newContext;
	}

	/**
	 * Passing null restores the superclass context.
	 */
	public void setEditHelpContext(Object context) {
		newContext = context;
	}
}
