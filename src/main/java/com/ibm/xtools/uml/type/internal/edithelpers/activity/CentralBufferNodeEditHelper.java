/*
 * Configures new activity nodes as central buffers: doActivityNodeConfiguration adds the
 * CentralBufferKeyword message as a keyword on the element, with the rest of the behaviour
 * inherited from ObjectNodeEditHelper.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;

public class CentralBufferNodeEditHelper extends ObjectNodeEditHelper {

	protected void doActivityNodeConfiguration(ActivityNode newElement, ConfigureRequest req) {
		newElement.addKeyword(UMLTypeMessages.CentralBufferKeyword);
	}
}
