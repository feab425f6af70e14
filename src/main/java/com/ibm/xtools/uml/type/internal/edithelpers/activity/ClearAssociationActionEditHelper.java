/*
 * Makes input pins created inside a clear-association action go into its object reference by
 * default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class ClearAssociationActionEditHelper
		extends ActivityNodeEditHelper {

	public ClearAssociationActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN, UMLPackage.Literals.CLEAR_ASSOCIATION_ACTION__OBJECT);
	}

}
