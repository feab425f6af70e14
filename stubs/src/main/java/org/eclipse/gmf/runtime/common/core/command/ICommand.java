/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.ICommand:
 * an undoable operation that keeps its last result and knows the files it changes.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * An undoable operation with a command result.
 */
public interface ICommand
	extends IUndoableOperation {

	/**
	 * The result of the last execute, undo or redo; null before the first execution.
	 */
	CommandResult getCommandResult();

	/**
	 * The workspace files (IFile) this command modifies; may be null.
	 */
	List getAffectedFiles();

	/**
	 * Answers a command that runs this command and then the operation. A composite adds the
	 * operation to itself and answers itself.
	 */
	ICommand compose(IUndoableOperation operation);

	/**
	 * Answers the simplest form of this command: a composite of one child answers that child.
	 */
	ICommand reduce();
}
