/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.commands.core.commands.DestroyEObjectCommand:
 * destroys a list of EObjects.
 */
package org.eclipse.gmf.runtime.emf.commands.core.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Removes each object from its container (or resource) and removes the references to it and
 * to its contents.
 */
public class DestroyEObjectCommand
	extends AbstractTransactionalCommand {

	private final List eObjects;

	/**
	 * @param domain the editing domain
	 * @param label the label
	 * @param eObjects the objects to destroy
	 * @param unused no known meaning (callers pass false); ignored
	 */
	public DestroyEObjectCommand(TransactionalEditingDomain domain, String label, List eObjects,
			boolean unused) {
		super(domain, label, getWorkspaceFiles(eObjects));
		this.eObjects = eObjects == null ? new ArrayList() : new ArrayList(eObjects);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		for (Iterator it = eObjects.iterator(); it.hasNext();) {
			EObject eObject = (EObject) it.next();
			if (eObject != null && (eObject.eContainer() != null || eObject.eResource() != null)) {
				EcoreUtil.delete(eObject, true);
			}
		}
		return CommandResult.newOKCommandResult();
	}
}
