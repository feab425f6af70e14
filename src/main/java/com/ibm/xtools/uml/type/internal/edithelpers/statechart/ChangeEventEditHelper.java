/*
 * Gives a change event a change expression once the inherited configure command has attached the
 * event to a trigger. A value specification passed in the request is used if present.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ChangeEvent;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

public class ChangeEventEditHelper
		extends EventEditHelper {

	protected void configureEvent(Event event,
			Trigger context,
			ConfigureRequest request) {
		if (event instanceof ChangeEvent) {
			ChangeEvent changeEvent = (ChangeEvent) event;
			if (changeEvent.getChangeExpression() == null) {
				ValueSpecification valueSpecification =
					(ValueSpecification) request
						.getParameter("uml.changeEvent.changeExpression"); //$NON-NLS-1$
				if (valueSpecification == null) {
					// When no expression is supplied, an unnamed, untyped opaque expression is
					// created as the change expression.
					changeEvent.createChangeExpression(null, null,
						UMLPackage.Literals.OPAQUE_EXPRESSION);
				} else {
					changeEvent.setChangeExpression(valueSpecification);
				}
			}
		}
	}

}
