/*
 * Stand-in for GMF runtime's IElementType: a registered kind of model element that answers edit
 * commands through its edit helper and advice.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * An element type.
 */
public interface IElementType {

	/**
	 * @return the unique id
	 */
	String getId();

	/**
	 * @return the name given in the registration
	 */
	String getDisplayName();

	/**
	 * @return the metaclass of the elements of this type
	 */
	EClass getEClass();

	/**
	 * Answers the command for the request, or null if the request is not handled.
	 */
	ICommand getEditCommand(IEditCommandRequest request);
}
