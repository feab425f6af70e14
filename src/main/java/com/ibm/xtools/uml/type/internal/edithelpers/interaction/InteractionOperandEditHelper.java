package com.ibm.xtools.uml.type.internal.edithelpers.interaction;

import com.ibm.xtools.uml.type.internal.commands.MoveGuardElementsCommand;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.BehaviorEditHelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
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

    /**
     * An InteractionConstraint moved alone into an operand without a guard becomes its guard.
     */
    protected ICommand getMoveCommand(MoveRequest req) {
        return new MoveGuardElementsCommand(req);
    }
}
