/*
 * Makes argument the default containment feature for an Action created under an InteractionUse, so
 * the new Action is added to the use's argument list.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.interaction;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit Helper for InteractionUse
 */
public class InteractionUseEditHelper
    extends ElementEditHelper {

    public InteractionUseEditHelper() {
        getDefaultContainmentFeatures().put(UMLPackage.Literals.ACTION, UMLPackage.Literals.INTERACTION_USE__ARGUMENT);
    }
}
