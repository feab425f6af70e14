/*
 * Configures a newly created InteractionConstraint and limits where one can be created. If the
 * constraint's container is an InteractionOperand inside a CombinedFragment with the LOOP
 * operator, it gets LiteralInteger bounds of 0 and Integer.MAX_VALUE and no specification. In any
 * other place it gets an OpaqueExpression specification with an empty body instead. Creation only
 * gets an edit context under an InteractionOperand or a TemplateParameter.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.interaction;

import com.ibm.xtools.uml.msl.internal.util.UMLOpaqueExpressionUtil;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ConstraintEditHelper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for InteractionConstraint
 */
public class InteractionConstraintEditHelper
    extends ConstraintEditHelper {

    protected ICommand getConfigureCommand(final ConfigureRequest req) {
        return new ConfigureElementCommand(req) {

            // The constraint is read from the request when the command executes, not when it is
            // built. An uncontained constraint has a null eContainer, fails the instanceof check
            // and takes the opaque expression path.
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
                    throws ExecutionException {

                InteractionConstraint interactionConstraint = (InteractionConstraint) req.getElementToConfigure();
                EObject container = interactionConstraint.eContainer();
                if (container instanceof InteractionOperand) {
                    InteractionOperand interactionOperand = (InteractionOperand) container;
                    EObject interactionOperandContainer = interactionOperand.eContainer();
                    if (interactionOperandContainer instanceof CombinedFragment) {
                        CombinedFragment combinedFragment = (CombinedFragment) interactionOperandContainer;
                        // Only LOOP adds bounds; an operand of, for example, an ALT fragment falls
                        // through to the specification path below.
                        if (combinedFragment.getInteractionOperator() == InteractionOperatorKind.LOOP_LITERAL) {
                            // Passing LITERAL_INTEGER as the EClass is what lets the casts below
                            // treat minint and maxint as LiteralInteger.
                            interactionConstraint.createMinint(null, null, UMLPackage.Literals.LITERAL_INTEGER);
                            interactionConstraint.createMaxint(null, null, UMLPackage.Literals.LITERAL_INTEGER);
                            ((LiteralInteger) interactionConstraint.getMinint()).setValue(0);
                            ((LiteralInteger) interactionConstraint.getMaxint()).setValue(Integer.MAX_VALUE);
                            // The early return makes the two set-ups exclusive: a loop guard gets
                            // bounds but no specification.
                            return CommandResult.newOKCommandResult();
                        }
                    }
                }
                // The cast holds because OPAQUE_EXPRESSION is passed as the EClass of the created
                // specification.
                OpaqueExpression expression = (OpaqueExpression) interactionConstraint.createSpecification(null, null,
                    UMLPackage.Literals.OPAQUE_EXPRESSION);
                UMLOpaqueExpressionUtil.setBody(expression, ""); //$NON-NLS-1$
                return CommandResult.newOKCommandResult();
            }
        };
    }

    /**
     * Get edit context. Only an InteractionOperand or TemplateParameter container yields an edit context;
     * otherwise there is none.
     */
    protected Object getCreationEditContext(CreateElementRequest createRequest) {
        EObject container = createRequest.getContainer();
        // For example, a container that is a CombinedFragment itself gives null, so no context is
        // offered.
        if (container instanceof InteractionOperand || container instanceof TemplateParameter) {
            return super.getCreationEditContext(createRequest);
        }
        return null;
    }
}
