package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.IStateElementType;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * Advices to add specific parameters to the 'Create' command for elements which
 * are a subtyped of {@link IStateElementType}.
 * 
 * @see StateEditHelper#getConfigureCommand(ConfigureRequest)
 */
public class StateAdvice
		extends AbstractEditHelperAdvice {
	/**
	 * @override Checks if the element type that is being configured is a
	 *           subtyped {@link IStateElementType}, and if so, transfers into
	 *           the request, some parameters passed to it by the in the
	 *           subtyped state element type.
	 */
	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		IEditCommandRequest editRequest = request.getEditCommandRequest();
		if (editRequest instanceof CreateElementRequest) {
			IElementType elementType = ((CreateElementRequest) editRequest).getElementType();
			if (elementType instanceof IStateElementType) {
				// A value already on the request wins; the element type's region count only fills
				// the gap, so a caller can override it.
				if (editRequest.getParameter("uml.state.regionCount") == null) { //$NON-NLS-1$
					Integer regionCount = ((IStateElementType) elementType).getRegionCount();
					editRequest.setParameter("uml.state.regionCount", regionCount); //$NON-NLS-1$
				}

				// Same rule for the submachine flag: an explicit parameter is never overwritten by
				// the element type's default.
				if (editRequest.getParameter("uml.state.submachine") == null) { //$NON-NLS-1$
					Boolean hasSubmachine = ((IStateElementType) elementType).hasSubmachine();
					editRequest.setParameter("uml.state.submachine", hasSubmachine); //$NON-NLS-1$
				}
			}
		}

		// Parameters are copied before the edit context is resolved so that the configure step
		// later finds them on the request.
		return super.getBeforeEditContextCommand(request);
	}
}
