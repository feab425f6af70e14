/*
 * Routes the edit context for element creation to the Action given as the request's container.
 * Before the context is computed it answers with a GetEditContextCommand holding that Action, or
 * with an unexecutable command when the container is anything else. After the context is computed
 * it sets the Action on the request again.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Action;

/**
 * Edit helper advice that helps to set the edit context to the action so the conditions can be
 * managed by containment feature actionCondition
 */
public class ActionConditionEditAdvice
	extends AbstractEditHelperAdvice
{

	@Override
	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		ICommand result = null;
		IEditCommandRequest editRequest = request.getEditCommandRequest();

		// Requests other than element creation get null, so this advice adds nothing for them.
		if(editRequest instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest)editRequest;
			EObject container = createRequest.getContainer();

			if(container instanceof Action) {
				result = new GetEditContextCommand(request);
				((GetEditContextCommand)result).setEditContext(container);
			} else {
				// A container that is not an Action, including null, makes the request
				// unexecutable, which blocks creation through this advice.
				result = RMPCoreUtil.getUnexecutableCommand();
			}
		}
		return result;
	}

	/**
	 * Setting the context directly on the request makes the Action the final edit context,
	 * whatever earlier steps chose.
	 */
	protected ICommand getAfterEditContextCommand(GetEditContextRequest request) {
		IEditCommandRequest editRequest = request.getEditCommandRequest();

		if(editRequest instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest)editRequest;
			EObject container = createRequest.getContainer();

			if(container instanceof Action) {
				request.setEditContext(container);
			}
		}
		// Returning null adds no command; the effect comes only from the request being updated.
		return null;
	}
}
