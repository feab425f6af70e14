/*
 * Stand-in for GMF runtime's DestroyElementCommand: removes an element from its container (or
 * resource) and removes the references to it and to its contents, unless an earlier command has
 * already taken it out of its resource.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * Destroys the element the request named when this command was built.
 */
public class DestroyElementCommand
		extends EditElementCommand {

	private final EObject elementToDestroy;

	public DestroyElementCommand(DestroyElementRequest request) {
		super(request.getLabel(), request.getElementToDestroy(), request);
		this.elementToDestroy = request.getElementToDestroy();
	}

	protected EObject getElementToDestroy() {
		return elementToDestroy;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		EObject element = getElementToDestroy();
		if (element != null && element.eResource() != null) {
			EcoreUtil.delete(element, true);
		}
		return CommandResult.newOKCommandResult();
	}
}
