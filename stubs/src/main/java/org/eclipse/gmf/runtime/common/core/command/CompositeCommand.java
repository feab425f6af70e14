/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.CompositeCommand:
 * runs its child operations in order and undoes them in reverse order.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A command made of child operations. It can execute when it has children and all of them can.
 * Execution stops at the first child whose status is ERROR or CANCEL: the children run before
 * it are undone and that status is answered. The result carries the worst status of the
 * children and the first non-null return value among them.
 */
public class CompositeCommand
	extends AbstractCommand
	implements ICompositeCommand {

	private final List children = new ArrayList();

	public CompositeCommand(String label) {
		super(label, null);
	}

	/**
	 * Answers the composite of a and b: b if a is null, a if b is null, else a.compose(b).
	 */
	public static ICommand compose(ICommand a, ICommand b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		return a.compose(b);
	}

	public void add(IUndoableOperation operation) {
		if (operation != null) {
			children.add(operation);
		}
	}

	public void remove(IUndoableOperation operation) {
		children.remove(operation);
	}

	/**
	 * Adds the operation to this composite and answers this composite.
	 */
	public ICommand compose(IUndoableOperation operation) {
		add(operation);
		return this;
	}

	/**
	 * A composite of exactly one ICommand answers that child (itself reduced); otherwise this.
	 */
	public ICommand reduce() {
		if (children.size() == 1 && children.get(0) instanceof ICommand) {
			return ((ICommand) children.get(0)).reduce();
		}
		return this;
	}

	public boolean isEmpty() {
		return children.isEmpty();
	}

	/**
	 * The child operations, in execution order.
	 */
	public Iterator iterator() {
		return children.iterator();
	}

	public boolean canExecute() {
		if (children.isEmpty()) {
			return false;
		}
		for (int i = 0; i < children.size(); i++) {
			if (!((IUndoableOperation) children.get(i)).canExecute()) {
				return false;
			}
		}
		return true;
	}

	public boolean canUndo() {
		for (int i = 0; i < children.size(); i++) {
			if (!((IUndoableOperation) children.get(i)).canUndo()) {
				return false;
			}
		}
		return true;
	}

	public boolean canRedo() {
		for (int i = 0; i < children.size(); i++) {
			if (!((IUndoableOperation) children.get(i)).canRedo()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The affected files of all ICommand children.
	 */
	public List getAffectedFiles() {
		Set files = new LinkedHashSet(super.getAffectedFiles());
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof ICommand) {
				List childFiles = ((ICommand) child).getAffectedFiles();
				if (childFiles != null) {
					files.addAll(childFiles);
				}
			}
		}
		return new ArrayList(files);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		List statuses = new ArrayList();
		// an index loop: children may be added while earlier ones run
		for (int i = 0; i < children.size(); i++) {
			IUndoableOperation child = (IUndoableOperation) children.get(i);
			IStatus status = statusOf(child, child.execute(progressMonitor, info));
			statuses.add(status);
			if (status.getSeverity() >= IStatus.ERROR) {
				Object value = firstReturnValue(i + 1);
				for (int j = i - 1; j >= 0; j--) {
					IUndoableOperation done = (IUndoableOperation) children.get(j);
					if (done.canUndo()) {
						done.undo(progressMonitor, info);
					}
				}
				return new CommandResult(status, value);
			}
		}
		return new CommandResult(worst(statuses), firstReturnValue(children.size()));
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		List statuses = new ArrayList();
		for (int i = children.size() - 1; i >= 0; i--) {
			IUndoableOperation child = (IUndoableOperation) children.get(i);
			statuses.add(statusOf(child, child.undo(progressMonitor, info)));
		}
		return new CommandResult(worst(statuses), firstReturnValue(children.size()));
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		List statuses = new ArrayList();
		for (int i = 0; i < children.size(); i++) {
			IUndoableOperation child = (IUndoableOperation) children.get(i);
			statuses.add(statusOf(child, child.redo(progressMonitor, info)));
		}
		return new CommandResult(worst(statuses), firstReturnValue(children.size()));
	}

	/**
	 * The status of a child: its command result's status if it has one, else the answered one.
	 */
	private static IStatus statusOf(IUndoableOperation child, IStatus answered) {
		if (child instanceof ICommand) {
			CommandResult result = ((ICommand) child).getCommandResult();
			if (result != null && result.getStatus() != null) {
				return result.getStatus();
			}
		}
		return answered == null ? Status.OK_STATUS : answered;
	}

	/**
	 * The first status of the highest severity; OK when there is none.
	 */
	private static IStatus worst(List statuses) {
		IStatus worst = null;
		for (Iterator it = statuses.iterator(); it.hasNext();) {
			IStatus status = (IStatus) it.next();
			if (worst == null || status.getSeverity() > worst.getSeverity()) {
				worst = status;
			}
		}
		return worst == null ? CommandResult.newOKCommandResult().getStatus() : worst;
	}

	/**
	 * The first non-null return value among the results of the first count children; a nested
	 * composite answers its own first value.
	 */
	private Object firstReturnValue(int count) {
		for (int i = 0; i < count && i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof ICommand) {
				CommandResult result = ((ICommand) child).getCommandResult();
				if (result != null && result.getReturnValue() != null) {
					return result.getReturnValue();
				}
			}
		}
		return null;
	}
}
