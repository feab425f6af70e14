package com.ibm.xtools.uml.type.internal.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.commands.MoveElementsCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionOperand;

/**
 * Custom semantic move command for InteractionOperand.InteractionConstraint
 * 
 */
public class MoveGuardElementsCommand extends MoveElementsCommand {

	static public String FEATURE_GUARD = "guard"; //$NON-NLS-1$

	public MoveGuardElementsCommand(MoveRequest request) {
		super(request);
	}

	/**
	 * Override the super.getTargetFeature so that when we are moving a single
	 * InteractionConstraint into an Operand that has no guard, we set that
	 * InteractionConstraint as the guard of the Operand.
	 * 
	 * @param element -
	 *            EObject
	 */
	protected EReference getTargetFeature(EObject element) {

		if (getTargetContainer() != null
				&& getTargetContainer() instanceof InteractionOperand) {
			InteractionOperand io = (InteractionOperand) getTargetContainer();
			// The guard slot is used only when it is empty and exactly one element is moving; a
			// multi-element move or an already guarded operand falls back to the default feature,
			// so an existing guard is never replaced.
			if (io.getGuard() == null && this.getElementsToMove().size() == 1) {
				// With a single entry, the first key is the only element being moved.
				EObject eObj = (EObject) this.getElementsToMove().keySet().iterator()
						.next();
				if (eObj != null && eObj instanceof InteractionConstraint) {
					// Looked up by name on the operand's own EClass; if no "guard" feature exists
					// the lookup yields null and the default feature is used.
					EReference eFeature = (EReference) io.eClass()
							.getEStructuralFeature(FEATURE_GUARD);
					if (eFeature != null) {
						return eFeature;
					}
				}
			}
		}
		return super.getTargetFeature(element);
	}
}
