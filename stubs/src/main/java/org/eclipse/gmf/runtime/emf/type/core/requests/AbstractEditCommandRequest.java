/*
 * Stand-in for GMF runtime's AbstractEditCommandRequest: the state common to all edit requests.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.type.core.EditHelperContext;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Editing domain, label, client context and a map of parameters.
 */
public abstract class AbstractEditCommandRequest
		implements IEditCommandRequest {

	private final TransactionalEditingDomain editingDomain;

	private String label;

	private IClientContext clientContext;

	private final Map parameters = new HashMap();

	protected AbstractEditCommandRequest(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the domain given to the constructor, else the domain of the first element to edit
	 *         that has one
	 */
	public TransactionalEditingDomain getEditingDomain() {
		if (editingDomain != null) {
			return editingDomain;
		}
		for (Iterator i = getElementsToEdit().iterator(); i.hasNext();) {
			Object next = i.next();
			if (next instanceof EObject) {
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain((EObject) next);
				if (domain != null) {
					return domain;
				}
			}
		}
		return null;
	}

	public Object getParameter(String parameterName) {
		return parameters.get(parameterName);
	}

	public void setParameter(String parameterName, Object value) {
		parameters.put(parameterName, value);
	}

	public Map getParameters() {
		return parameters;
	}

	public void addParameters(Map newParameters) {
		parameters.putAll(newParameters);
	}

	public IClientContext getClientContext() {
		return clientContext;
	}

	public void setClientContext(IClientContext clientContext) {
		this.clientContext = clientContext;
	}

	/**
	 * Wraps an element or element type in an EditHelperContext when a client context is set.
	 */
	Object toEditHelperContext(Object context) {
		if (clientContext != null) {
			if (context instanceof EObject) {
				return new EditHelperContext((EObject) context, clientContext);
			}
			if (context instanceof IElementType) {
				return new EditHelperContext((IElementType) context, clientContext);
			}
		}
		return context;
	}
}
