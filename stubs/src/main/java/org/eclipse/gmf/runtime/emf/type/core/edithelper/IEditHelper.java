/*
 * Stand-in for GMF runtime's IEditHelper: builds the edit commands of a metamodel type.
 */
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * An edit helper.
 */
public interface IEditHelper {

	/**
	 * Answers the command for the request, or null if the request is not handled.
	 */
	ICommand getEditCommand(IEditCommandRequest request);

	/**
	 * Answers the element types that can be created in the feature of the container.
	 */
	List getContainedValues(EObject eContainer, EReference feature);
}
