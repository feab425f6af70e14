package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;

public class CentralBufferNodeEditHelper extends ObjectNodeEditHelper {

	/**
	 * Marks the node with the central buffer keyword.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		activityNode.addKeyword(UMLTypeMessages.CentralBufferKeyword);
	}

}
