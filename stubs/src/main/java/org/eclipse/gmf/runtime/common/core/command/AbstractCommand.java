/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.AbstractCommand:
 * an undoable operation whose execute, undo and redo are template methods answering a
 * CommandResult.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Base command: execute, undo and redo run the do...WithResult methods, keep their result and
 * answer its status.
 */
public abstract class AbstractCommand
	extends AbstractOperation
	implements ICommand {

	private final List affectedFiles;

	private CommandResult commandResult;

	/**
	 * @param label the label; null is taken as ""
	 * @param affectedFiles the IFiles this command changes, or null
	 */
	public AbstractCommand(String label, List affectedFiles) {
		super(label == null ? "" : label); //$NON-NLS-1$
		this.affectedFiles = affectedFiles == null ? new ArrayList() : new ArrayList(affectedFiles);
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}

	/**
	 * Replaces the result kept by this command.
	 */
	protected void setResult(CommandResult result) {
		this.commandResult = result;
	}

	public List getAffectedFiles() {
		return affectedFiles;
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation == null) {
			return this;
		}
		return new CompositeCommand(getLabel()).compose(this).compose(operation);
	}

	public ICommand reduce() {
		return this;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
		setResult(doExecuteWithResult(monitor == null ? new NullProgressMonitor() : monitor, info));
		return statusOf(getCommandResult());
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
		setResult(doUndoWithResult(monitor == null ? new NullProgressMonitor() : monitor, info));
		return statusOf(getCommandResult());
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
		setResult(doRedoWithResult(monitor == null ? new NullProgressMonitor() : monitor, info));
		return statusOf(getCommandResult());
	}

	/**
	 * The status of a result; OK for a null result.
	 */
	static IStatus statusOf(CommandResult result) {
		return result == null || result.getStatus() == null ? Status.OK_STATUS : result.getStatus();
	}

	protected abstract CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException;

	protected abstract CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException;

	protected abstract CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException;
}
