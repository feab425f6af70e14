/*
 * Stand-in for GMF runtime's
 * org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand. GMF builds it
 * on emf.workspace, which is not available; this one is an AbstractCommand that records the
 * changes of the editing domain's resource set with an EMF ChangeRecorder, rolls them back when
 * the result is an ERROR or CANCEL, and undoes/redoes by replaying the recorded change.
 */
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * A command that changes EMF models of an editing domain as one unit. The outermost command
 * that runs records the changes of the domain's resource set; commands executed inside it
 * (nested) are part of that recording. When the result's severity is ERROR or CANCEL, or the
 * method throws, the outermost command puts the models back as they were. With a null domain
 * the method just runs.
 */
public abstract class AbstractTransactionalCommand
	extends AbstractCommand {

	/**
	 * How many transactional commands are executing now; only the outermost records.
	 */
	private static int depth;

	private final TransactionalEditingDomain editingDomain;

	/**
	 * The change made by the last execution (undo applies it), or by the last undo (redo
	 * applies it); null when nothing was recorded.
	 */
	private ChangeDescription change;

	/**
	 * @param domain the editing domain, may be null
	 * @param label the label, may be null
	 * @param affectedFiles the IFiles this command changes, may be null
	 */
	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label,
			List affectedFiles) {
		this(domain, label, null, affectedFiles);
	}

	/**
	 * @param domain the editing domain, may be null
	 * @param label the label, may be null
	 * @param options transaction options (such as "unprotected"); accepted and ignored, as
	 *            this stand-in has no transaction protocol for them to change
	 * @param affectedFiles the IFiles this command changes, may be null
	 */
	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label,
			Map options, List affectedFiles) {
		super(label, affectedFiles);
		this.editingDomain = domain;
	}

	/**
	 * The IFiles of the object's workspace resource. There is no Eclipse workspace outside the
	 * IDE, so the list is empty.
	 */
	public static List getWorkspaceFiles(EObject eObject) {
		return new ArrayList();
	}

	/**
	 * The IFiles of the objects' workspace resources. There is no Eclipse workspace outside the
	 * IDE, so the list is empty.
	 */
	public static List getWorkspaceFiles(List eObjects) {
		return new ArrayList();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	/**
	 * Runs doExecuteWithResult inside the recording, keeps its result and answers its status
	 * (OK for a null result).
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		change = null;
		ChangeRecorder recorder = null;
		if (depth == 0 && editingDomain != null && editingDomain.getResourceSet() != null) {
			recorder = new ChangeRecorder(editingDomain.getResourceSet());
		}
		CommandResult result = null;
		boolean completed = false;
		depth++;
		try {
			result = doExecuteWithResult(monitor, info);
			completed = true;
		} finally {
			depth--;
			if (recorder != null) {
				ChangeDescription recorded = recorder.endRecording();
				recorder.dispose();
				if (!completed || (result != null && result.getStatus() != null
					&& result.getStatus().getSeverity() >= IStatus.ERROR)) {
					recorded.apply();
				} else {
					change = recorded;
				}
			}
		}
		setResult(result);
		return result == null || result.getStatus() == null ? Status.OK_STATUS : result.getStatus();
	}

	/**
	 * Puts back the state before the execution (nothing when this command ran nested inside
	 * another, whose undo covers it).
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
		throws ExecutionException {
		return replay();
	}

	/**
	 * Puts back the state after the execution.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
		throws ExecutionException {
		return replay();
	}

	private CommandResult replay() {
		if (change != null) {
			change.applyAndReverse();
		}
		return CommandResult.newOKCommandResult();
	}
}
