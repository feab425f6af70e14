/*
 * Stand-in for GMF runtime's IEditHelperAdvice: advice that contributes commands before and after
 * the edit helper's own command, bound to element types.
 */
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * Edit helper advice.
 */
public interface IEditHelperAdvice {

	/**
	 * @return the command to run before the edit helper's, or null
	 */
	ICommand getBeforeEditCommand(IEditCommandRequest request);

	/**
	 * @return the command to run after the edit helper's, or null
	 */
	ICommand getAfterEditCommand(IEditCommandRequest request);

	/**
	 * Lets the advice add to the request before any command is built.
	 */
	void configureRequest(IEditCommandRequest request);

	/**
	 * @return false to refuse the request (no command is then built)
	 */
	boolean approveRequest(IEditCommandRequest request);
}
