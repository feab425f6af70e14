/*
 * Lets a new time expression take its creation edit context from its container only when that
 * container is a template parameter.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.TemplateParameter;

public class TimeExpressionEditHelper
		extends ElementEditHelper {

	@Override
	protected Object getCreationEditContext(CreateElementRequest request) {
		EObject container = request.getContainer();
		// Any other container yields null.
		if (container instanceof TemplateParameter) {
			return container;

		}

		return null;
	}
}
