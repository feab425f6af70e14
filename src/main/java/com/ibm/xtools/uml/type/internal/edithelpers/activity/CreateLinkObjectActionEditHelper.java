/*
 * Makes output pins created inside a create-link-object action go into its result list by default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

public class CreateLinkObjectActionEditHelper
		extends ActivityNodeEditHelper {

	public CreateLinkObjectActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN, UMLPackage.Literals.CREATE_LINK_OBJECT_ACTION__RESULT);
	}

}
