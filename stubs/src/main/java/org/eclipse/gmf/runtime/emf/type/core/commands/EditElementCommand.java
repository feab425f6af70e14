/*
 * Stand-in for GMF runtime's EditElementCommand: a transactional command built for an edit request.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * A command editing one element for a request; the editing domain comes from the request.
 */
public abstract class EditElementCommand
		extends AbstractTransactionalCommand {

	private EObject elementToEdit;

	private final IEditCommandRequest request;

	/**
	 * @param elementToEdit
	 *            the element, may be null
	 */
	protected EditElementCommand(String label, EObject elementToEdit, IEditCommandRequest request) {
		super(request.getEditingDomain(), label, getAffectedFiles(request));
		this.elementToEdit = elementToEdit;
		this.request = request;
	}

	/**
	 * @return the "Affected_Files" of the "Cache_Maps" parameter if present, otherwise the
	 *         workspace files of the elements the request edits
	 */
	protected static List getAffectedFiles(IEditCommandRequest request) {
		Object cacheMaps = request.getParameter("Cache_Maps"); //$NON-NLS-1$
		if (cacheMaps instanceof Map) {
			Object files = ((Map) cacheMaps).get("Affected_Files"); //$NON-NLS-1$
			if (files instanceof List) {
				return (List) files;
			}
		}
		return getWorkspaceFiles(request.getElementsToEdit());
	}

	protected EObject getElementToEdit() {
		return elementToEdit;
	}

	protected void setElementToEdit(EObject element) {
		this.elementToEdit = element;
	}

	protected IEditCommandRequest getRequest() {
		return request;
	}

	/**
	 * @return true
	 */
	public boolean canExecute() {
		return true;
	}
}
