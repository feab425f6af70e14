/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.FileModificationValidator:
 * asks the workspace whether files may be modified (validate-edit).
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Validate-edit for workspace files.
 */
public class FileModificationValidator {

	private FileModificationValidator() {
		// static only
	}

	/**
	 * OK when there are no files; otherwise the answer of the files' workspace.
	 */
	public static IStatus approveFileModification(IFile[] files) {
		if (files == null || files.length == 0) {
			return new Status(IStatus.OK, CommandResult.PLUGIN_ID, ""); //$NON-NLS-1$
		}
		return files[0].getWorkspace().validateEdit(files, null);
	}
}
