package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Edit helper for generic pin.
 *
 */
public class PinEditHelper
	extends ObjectNodeEditHelper {

	/**
	 * Specifies the edit context to be used as basis for creation of pins, or provides a status
	 * if pin creation is not supported in the current circumstance. Pins cannot be created unless
	 * the request supplies a container for them.
	 * 
	 * @param createRequest
	 *            the current edit request.
	 * @return either the pin's parent instance, or a status indicating why element creation is not
	 *         supported in this particular case.
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		// Without a container a pin has no parent to attach to.
		EObject container = createRequest.getContainer();
		if (container != null) {
			return container;
		} else {
			// A warning status instead of a context rejects creation and gives feedback text.
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
				UMLTypeMessages.PinEditHelper__FEEDBACK__Pin_NoContainer);
		}
	}

}
