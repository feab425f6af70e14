/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.util.Log: writes errors to
 * the plug-in's log, or to standard error when there is no running platform.
 */
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Logging that never throws.
 */
public class Log {

	private Log() {
		// static only
	}

	/**
	 * Logs an error of the plug-in. The plug-in may be null.
	 */
	public static void error(Plugin plugin, int code, String message, Throwable throwable) {
		try {
			if (plugin != null && plugin.getBundle() != null) {
				plugin.getLog().log(new Status(IStatus.ERROR, plugin.getBundle().getSymbolicName(),
					code, String.valueOf(message), throwable));
				return;
			}
		} catch (RuntimeException | LinkageError e) {
			// no platform log; fall through to standard error
		}
		System.err.println("ERROR (" + code + "): " + message); //$NON-NLS-1$ //$NON-NLS-2$
		if (throwable != null) {
			throwable.printStackTrace();
		}
	}
}
