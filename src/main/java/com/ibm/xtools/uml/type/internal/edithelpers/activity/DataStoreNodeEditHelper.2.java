package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;

public class DataStoreNodeEditHelper extends CentralBufferNodeEditHelper {
	
	/**
	 * Replaces the central buffer keyword with the data store keyword.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		activityNode.addKeyword(UMLTypeMessages.DataStoreKeyword);
	}
}
