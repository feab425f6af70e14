/*
 * Configures a UML value pin by copying a value specification from the configure request into it;
 * without that parameter the pin's value is left as it is.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ValuePin;
import org.eclipse.uml2.uml.ValueSpecification;

public class ValuePinEditHelper
		extends PinEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ValuePin valuePin = (ValuePin) activityNode;

		ValueSpecification valueSpecification = (ValueSpecification) req.getParameter("uml.valuePin.value"); //$NON-NLS-1$
		if (valueSpecification != null) {
			valuePin.setValue(valueSpecification);
		}
	}

}
