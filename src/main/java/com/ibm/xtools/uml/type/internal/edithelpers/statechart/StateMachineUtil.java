/*
 * Locates where state machine content should be created for an arbitrary model element. findRegion
 * accepts a region directly and uses the first region of a composite or orthogonal state. For any
 * other element it asks findStateMachine for a machine and takes that machine's first region.
 * findStateMachine tries, in order: the element itself, its submachine, the nearest containing
 * machine, the submachine of a containing submachine state, and the first state machine among a
 * classifier's owned behaviours.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.redefinition.Redefinition;
import com.ibm.xtools.uml.redefinition.RegionRedefinition;
import com.ibm.xtools.uml.redefinition.StateRedefinition;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;

class StateMachineUtil {
	/**
	 * Finds the region that new elements for the given element should be
	 * created in, or null if there is none.
	 * 
	 * @param element
	 * @return
	 */
	static Region findRegion(EObject element, EObject contextHint) {

		// case: Region
		Region result = null;
		// A region, or any subtype of one, is returned as is, without consulting the context hint.
		if (EObjectContainmentUtil.isAnySubtypeOfKind(element, UMLPackage.Literals.REGION)) {
			result = (Region) element;
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(element, UMLPackage.Literals.STATE)) {
			State state = (State) element;
			StateRedefinition stateRedef = Redefinition.wrap(state, contextHint);
			// A simple state with no regions yields null here and does not fall through to the
			// state machine search.
			if (stateRedef.isComposite() || stateRedef.isOrthogonal()) {
				// The first region is read through the redefinition view under the context hint,
				// and the head of its redefinition chain is returned.
				result = (Region) stateRedef.getAllRegions().iterator().next().getRedefinitionChainHead();
			}
		} else {
			StateMachine stateMachine = findStateMachine(element);
			if (stateMachine != null) {
				// Redefinable machines take the chain head of the first region their redefinition
				// view reports; other machines use their own region list. Either way, an empty
				// collection gives null.
				if (Redefinition.isRedefinableStateMachine(stateMachine)) {
					Collection<? extends RegionRedefinition> allRegions = Redefinition.wrap(stateMachine, contextHint).getAllRegions();
					result = allRegions.isEmpty() ? null : (Region) allRegions.iterator().next().getRedefinitionChainHead();
				} else {
					Collection<Region> regions = stateMachine.getRegions();
					result = regions.isEmpty() ? null : regions.iterator().next();
				}
			}
		}

		return result;
	}

	/**
	 * Finds the first owner or owned StateMachine
	 * 
	 * @param element
	 * @return
	 */
	static StateMachine findStateMachine(EObject element) {

		// case: State machine
		if (EObjectContainmentUtil.isAnySubtypeOfKind(element, UMLPackage.Literals.STATE_MACHINE)) {
			return (StateMachine) element;
		}
		// case: submachine state
		if (EObjectContainmentUtil.isAnySubtypeOfKind(element, UMLPackage.Literals.STATE)) {
			State state = (State) element;
			if (state.isSubmachineState()) {
				return state.getSubmachine();
			}
		}

		// A containing state machine is searched for before a containing submachine state; a
		// containing state that is not a submachine state does not end the search.
		EObject owner = EObjectContainmentUtil.findContainerOfSameType(element, UMLPackage.Literals.STATE_MACHINE);
		if (owner != null) {
			return (StateMachine) owner;
		}

		owner = EObjectContainmentUtil.findContainerOfSameType(element, UMLPackage.Literals.STATE);
		if (owner != null) {
			State owningState = (State) owner;
			if (owningState.isSubmachineState()) {
				return owningState.getSubmachine();
			}
		}

		// Only the element's own behaviours are scanned, and the first StateMachine in list order
		// is returned; a classifier with none gives null.
		if (EObjectContainmentUtil.isAnySubtypeOfKind(element, UMLPackage.Literals.BEHAVIORED_CLASSIFIER)) {
			EList<Behavior> machines = ((BehavioredClassifier) element).getOwnedBehaviors();
			for (Iterator<Behavior> i = machines.iterator(); i.hasNext();) {
				Object nextBehaviour = i.next();
				if (nextBehaviour instanceof StateMachine) {
					return (StateMachine) nextBehaviour;
				}
			}
		}

		return null;
	}
}
