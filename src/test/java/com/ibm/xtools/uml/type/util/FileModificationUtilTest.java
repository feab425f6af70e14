package com.ibm.xtools.uml.type.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * FileModificationUtil approves what UMLElementFactory is about to execute: no files or files
 * that can be written pass; a file outside the workspace without a location cancels.
 */
public class FileModificationUtilTest {

	@Test
	public void noFilesAreApproved() {
		assertTrue(FileModificationUtil.approveFileModification((java.util.List) null).isOK());
		// A null list and an empty list are both approved.
		assertTrue(FileModificationUtil.approveFileModification(Collections.EMPTY_LIST).isOK());
	}

	@Test
	public void filesOutsideTheWorkspaceAreCheckedOnDisk() throws Exception {
		// A real temporary file on disk, which can be written.
		File writable = File.createTempFile("writable", ".uml"); //$NON-NLS-1$ //$NON-NLS-2$
		writable.deleteOnExit();

		assertTrue(approve(Path.fromOSString(writable.getPath())).isOK());
		// A file with no location is cancelled, not approved.
		assertEquals(IStatus.CANCEL, approve(null).getSeverity());
	}

	/** A file that is not in the workspace, at the given location. */
	private static IStatus approve(IPath location) {
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new java.lang.Class<?>[] {IFile.class},
			(proxy, method, args) -> "getRawLocation".equals(method.getName()) ? location : Boolean.FALSE); //$NON-NLS-1$
		return FileModificationUtil.approveFileModification(Collections.singletonList(file));
	}
}
