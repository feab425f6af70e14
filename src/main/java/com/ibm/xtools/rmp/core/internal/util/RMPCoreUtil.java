package com.ibm.xtools.rmp.core.internal.util;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;

/**
 * Command helpers shared by the modelling plug-ins.
 */
public class RMPCoreUtil {

	private RMPCoreUtil() {
	}

	/**
	 * The command that cannot execute; edit helpers and advice return it to veto a request.
	 */
	public static ICommand getUnexecutableCommand() {
		// Every call answers the same shared instance.
		return UnexecutableCommand.INSTANCE;
	}
}
