/*
 * Configures new activity nodes as data stores by adding the DataStoreKeyword message as a
 * keyword.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;

public class DataStoreNodeEditHelper extends CentralBufferNodeEditHelper {

	/**
	 * This does not call super, so a data store node gets only this keyword and not the inherited
	 * central buffer keyword.
	 */
	protected void doActivityNodeConfiguration(ActivityNode newElement, ConfigureRequest req) {
		newElement.addKeyword(UMLTypeMessages.DataStoreKeyword);
	}
}
