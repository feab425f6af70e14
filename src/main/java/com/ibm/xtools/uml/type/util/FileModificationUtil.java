package com.ibm.xtools.uml.type.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.FileModificationValidator;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * Determines if files can be modified.
 */
public class FileModificationUtil {
	
	/**
	 * Approves the modification of files being affected by a command.
	 * 
	 * @param command
	 *            command whose affected files are approved
	 * @return the status of approving the modification of the affected files
	 */
	public static IStatus approveFileModification(ICommand command) {
		// The command's affected-file list may be null, which the list overload treats as
		// approved.
		return approveFileModification(command.getAffectedFiles());
	}
	
	/**
	 * Approves the modification of the given files.
	 * 
	 * @param files 
	 * 			a list of files
	 * @return ok if the list is null; cancel if a file that does not exist in
	 *         the workspace has no location or is read-only on disk; otherwise
	 *         the status of approving the existing files
	 */
	 public static IStatus approveFileModification(List files) {	
		if (files == null) {
			return Status.OK_STATUS;
		}
	    List realFiles = new ArrayList();
	    Iterator i = files.iterator();
	    while (i.hasNext()) {
	        IFile nextFile = (IFile) i.next();
	        // Null entries are skipped rather than rejected.
	        if (nextFile != null) {
	            if (nextFile.exists()) {
	                realFiles.add(nextFile);
	            } else {
	                // A file not yet in the workspace may still exist on disk; its raw location is
	                // checked so a read-only disk file stops the modification.
	                IPath path = nextFile.getRawLocation();
	                if (path == null) {					
					// Without a location the target cannot be checked, so the whole request is
					// cancelled.
					return Status.CANCEL_STATUS;
	                }
	                File file = path.toFile();
	                if (file != null && file.exists() && !file.canWrite()) {					
					return Status.CANCEL_STATUS;
	                }
	            }
	        }
	    }
	    
	    // Only files that exist in the workspace go to the validator; an empty array is still
	    // passed when none do.
	    return FileModificationValidator.approveFileModification((IFile[]) realFiles.toArray(new IFile[0]));
	}
}
