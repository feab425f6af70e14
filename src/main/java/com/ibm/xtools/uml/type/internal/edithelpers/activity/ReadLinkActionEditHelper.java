/*
 * Routes new output pins created in a read link action to its result feature.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class ReadLinkActionEditHelper
    extends ActivityNodeEditHelper {
	
	public ReadLinkActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
				UMLPackage.Literals.READ_LINK_ACTION__RESULT);
    }

}
