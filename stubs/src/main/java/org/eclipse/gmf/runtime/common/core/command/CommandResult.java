/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.CommandResult:
 * the status and return value of a command.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The outcome of running a command: a status and an optional return value.
 */
public class CommandResult {

	/**
	 * The plug-in id of the statuses made here.
	 */
	static final String PLUGIN_ID = "org.eclipse.gmf.runtime.common.core"; //$NON-NLS-1$

	private final IStatus status;

	private final Object returnValue;

	public CommandResult(IStatus status) {
		this(status, null);
	}

	public CommandResult(IStatus status, Object returnValue) {
		this.status = status;
		this.returnValue = returnValue;
	}

	public IStatus getStatus() {
		return status;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public static CommandResult newOKCommandResult() {
		return newOKCommandResult(null);
	}

	public static CommandResult newOKCommandResult(Object returnValue) {
		return new CommandResult(new Status(IStatus.OK, PLUGIN_ID, ""), returnValue); //$NON-NLS-1$
	}

	public static CommandResult newErrorCommandResult(String message) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	public static CommandResult newCancelledCommandResult() {
		return new CommandResult(new Status(IStatus.CANCEL, PLUGIN_ID, "")); //$NON-NLS-1$
	}

	public String toString() {
		return "CommandResult(" + status + ", " + returnValue + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
