package com.ibm.xtools.uml.type.internal.edithelpers.interaction;

import com.ibm.xtools.uml.type.internal.edithelpers.clazz.BehaviorEditHelper;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for InteractionOperand
 */
public class InteractionOperandEditHelper
    extends BehaviorEditHelper {

    public InteractionOperandEditHelper() {
        // New InteractionConstraints created in an operand are placed in its guard feature by
        // default.
        getDefaultContainmentFeatures().put(UMLPackage.Literals.INTERACTION_CONSTRAINT,
            UMLPackage.Literals.INTERACTION_OPERAND__GUARD);
    }
}
