/*
 * Before the edit context of a create request is worked out, copies the kind carried by a
 * pseudostate element type into the request's kind parameter. PseudostateEditHelper reads that
 * parameter to place entry and exit points and to set the kind during configuration.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.IPseudostateElementType;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.PseudostateKind;

public class PseudostateAdvice
		extends AbstractEditHelperAdvice {

	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		IEditCommandRequest editRequest = request.getEditCommandRequest();
		if (editRequest instanceof CreateElementRequest) {
			IElementType type = ((CreateElementRequest) editRequest).getElementType();
			if (type instanceof IPseudostateElementType) {
				PseudostateKind psKind = ((IPseudostateElementType) type).getPseudostateKind();
				editRequest.setParameter("uml.pseudostate.kind", psKind); //$NON-NLS-1$
			}
		}

		// Requests for other element types go to the inherited behaviour unchanged.
		return super.getBeforeEditContextCommand(request);
	}
}
