/*
 * Controls creation of guard constraints on transitions. Before the edit context is resolved, it
 * blocks any creation whose container is not a transition, or whose feature is set to something
 * other than ownedRule. It also blocks creation when the transition leaves a fork, enters a join
 * or already has a guard. After configuration, a constraint contained by a transition is made that
 * transition's guard, so the two methods together turn an admitted owned rule into the guard.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.Debug;
import com.ibm.xtools.uml.redefinition.Redefinition;
import com.ibm.xtools.uml.redefinition.TransitionRedefinition;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

public class TransitionGuardAdvice
		extends AbstractEditHelperAdvice {
	/**
	 * Only allows a guard to be created on a transition that has none yet and
	 * that neither leaves a fork nor enters a join.
	 */
	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		IEditCommandRequest editCommandRequest = request.getEditCommandRequest();

		// The context hint is passed to Debug.assertContextHint before any branch, including for
		// requests that are not creations.
		EObject contextHint = Redefinition.getContextHint(request.getParameters());
		Debug.assertContextHint(contextHint);

		if (editCommandRequest instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest) editCommandRequest;
			EObject container = createRequest.getContainer();

			// Is the source container a Transition?
			if (container instanceof Transition) {
				Transition transition = (Transition) container;
				// Source and target are read through the redefinition view under the context hint,
				// while the existing guard is read from the transition itself.
				TransitionRedefinition transRedef = Redefinition.wrap(transition, contextHint);

				// Is the source a fork?
				Vertex src = (Vertex) transRedef.getSource().getElement();
				if (src instanceof Pseudostate && ((Pseudostate) src).getKind() == PseudostateKind.FORK_LITERAL) {
					return RMPCoreUtil.getUnexecutableCommand();
				} else {
					// Is the target a join?
					Vertex target = (Vertex) transRedef.getTarget().getElement();
					if (target instanceof Pseudostate && ((Pseudostate) target).getKind() == PseudostateKind.JOIN_LITERAL) {
						return RMPCoreUtil.getUnexecutableCommand();
					} else if (transition.getGuard() != null) {
						return RMPCoreUtil.getUnexecutableCommand();
					} else {
						EReference feature = createRequest.getContainmentFeature();
						// Only ownedRule or an unset feature passes; any other feature falls
						// through to the unexecutable command below.
						if (feature == UMLPackage.Literals.NAMESPACE__OWNED_RULE || feature == null) {
							return null;
						}
					}
				}
			}

			// Blocks every creation that did not pass all the checks above, including one whose
			// container is not a transition.
			return RMPCoreUtil.getUnexecutableCommand();
		}

		// Requests other than creations are not blocked.
		return null;
	}

	/**
	 * Sets a newly configured constraint owned by a transition as that
	 * transition's guard.
	 */
	protected ICommand getAfterConfigureCommand(ConfigureRequest request) {
		Object element = request.getElementToConfigure();

		if (element instanceof EObject) {
			EObject container = ((EObject) element).eContainer();
			// The guard is set as soon as this method is called, not inside a returned command,
			// and only when the constraint is already contained by a transition, as an ownedRule
			// admitted by the edit context check is.
			if (element instanceof Constraint && container instanceof Transition) {
				((Transition) container).setGuard((Constraint) element);
			}
		}
		return super.getAfterConfigureCommand(request);
	}
}
