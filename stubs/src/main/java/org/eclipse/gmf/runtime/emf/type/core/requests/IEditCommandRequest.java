/*
 * Stand-in for GMF runtime's IEditCommandRequest: a request for an edit command, carrying the
 * editing domain, a label, a client context and free parameters.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;

/**
 * A request for an edit command.
 */
public interface IEditCommandRequest {

	/**
	 * Parameter that, set to Boolean.TRUE, leaves out the edit helper's own command.
	 */
	String REPLACE_DEFAULT_PARAMETER = "IEditCommandRequest.replaceDefaultCommand"; //$NON-NLS-1$

	String getLabel();

	TransactionalEditingDomain getEditingDomain();

	Object getParameter(String parameterName);

	void setParameter(String parameterName, Object value);

	/**
	 * @return the live parameter map
	 */
	Map getParameters();

	void addParameters(Map parameters);

	IClientContext getClientContext();

	void setClientContext(IClientContext clientContext);

	/**
	 * @return the object whose element type answers this request (wrapped in an EditHelperContext
	 *         when a client context is set)
	 */
	Object getEditHelperContext();

	/**
	 * @return the EObjects this request edits
	 */
	List getElementsToEdit();
}
