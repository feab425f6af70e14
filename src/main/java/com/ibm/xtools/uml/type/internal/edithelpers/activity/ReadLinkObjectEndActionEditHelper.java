/*
 * Routes new pins in a read link object end action by kind: input pins go to its object feature,
 * output pins to its result feature.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit Helper for Read Link Object End Action
 * 
 */
public class ReadLinkObjectEndActionEditHelper
    extends ActivityNodeEditHelper {

    public ReadLinkObjectEndActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN,
				UMLPackage.Literals.READ_LINK_OBJECT_END_ACTION__OBJECT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
				UMLPackage.Literals.READ_LINK_OBJECT_END_ACTION__RESULT);
    }
}
