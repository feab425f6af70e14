/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand:
 * a command that can never execute; it carries a feedback status explaining why.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A command whose canExecute() is always false. Its command result holds the feedback status
 * from the start.
 */
public class UnexecutableCommand
	extends AbstractCommand {

	/**
	 * The shared unexecutable command, with no particular feedback.
	 */
	public static final UnexecutableCommand INSTANCE = new UnexecutableCommand(
		new Status(IStatus.WARNING, CommandResult.PLUGIN_ID, "The command cannot be executed")); //$NON-NLS-1$

	/**
	 * @param status the feedback status, usually a WARNING
	 */
	public UnexecutableCommand(IStatus status) {
		super("", null); //$NON-NLS-1$
		setResult(new CommandResult(status));
	}

	public boolean canExecute() {
		return false;
	}

	public boolean canUndo() {
		return false;
	}

	public boolean canRedo() {
		return false;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return getCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return getCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return getCommandResult();
	}
}
