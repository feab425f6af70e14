/*
 * Configures new time events. Each one is named uniquely within the list that contains it, and is
 * given a when expression if it has none, either taken from the request or created empty.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.List;

import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.TimeEvent;
import org.eclipse.uml2.uml.TimeExpression;
import org.eclipse.uml2.uml.Trigger;

public class TimeEventEditHelper
		extends EventEditHelper {

	@Override
	protected void configureEvent(Event event, Trigger context, ConfigureRequest request) {
		// Events of any other kind are left untouched.
		if (event instanceof TimeEvent) {
			// Generate the prefix.
			String prefix = MetaModelUtil.getLocalName(event.eClass());
			// Names the event uniquely within the list that holds it, using its metaclass name as
			// prefix.
			List containmentList = (List) event.eContainer().eGet(event.eContainmentFeature());
			AutonameUtil.autoname(containmentList, event, prefix, true);

			TimeEvent timeEvent = (TimeEvent) event;

			// An existing when expression is kept; otherwise the uml.timeEvent.timeExpression
			// parameter is used, and if that is absent an expression is created with null name and
			// type.
			if (timeEvent.getWhen() == null) {
				TimeExpression expression = (TimeExpression) request
					.getParameter("uml.timeEvent.timeExpression"); //$NON-NLS-1$
				if (expression == null) {
					timeEvent.createWhen(null, null);
				} else {
					timeEvent.setWhen(expression);
				}
			}
		}
	}
}
