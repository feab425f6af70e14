/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.IdentityCommand:
 * a command that does nothing and succeeds.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A no-op command that can always execute, undo and redo, answering an OK result.
 */
public class IdentityCommand
	extends AbstractCommand {

	public static final IdentityCommand INSTANCE = new IdentityCommand();

	public IdentityCommand() {
		super("", null); //$NON-NLS-1$
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}
}
