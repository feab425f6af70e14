/*
 * Stand-in for GMF runtime's GetEditContextCommand: names the edit context of a request; subclasses
 * may make the context when executed.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;

/**
 * Holds an edit context (initially the request's) and answers it as its result.
 */
public class GetEditContextCommand
		extends EditElementCommand {

	private Object editContext;

	public GetEditContextCommand(GetEditContextRequest request) {
		super(request.getLabel(), null, request);
		this.editContext = request.getEditContext();
	}

	public Object getEditContext() {
		return editContext;
	}

	/**
	 * Sets the context here and on the request.
	 */
	public void setEditContext(Object editContext) {
		this.editContext = editContext;
		((GetEditContextRequest) getRequest()).setEditContext(editContext);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return CommandResult.newOKCommandResult(getEditContext());
	}
}
