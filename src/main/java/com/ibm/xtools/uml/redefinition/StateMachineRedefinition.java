package com.ibm.xtools.uml.redefinition;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * A state machine in a redefinition context.
 */
public class StateMachineRedefinition
		extends Redefinition {

	StateMachineRedefinition(StateMachine stateMachine, EObject contextHint) {
		super(stateMachine, contextHint);
	}

	/**
	 * Returns one wrapper per logical top region (inherited and local,
	 * excluded ones left out), root-first.
	 */
	public List<RegionRedefinition> getAllRegions() {
		// The regions are read from the context's fragment of the machine, not from the wrapped
		// machine.
		return RegionRedefinition.wrapAll(getElement(), UMLPackage.Literals.STATE_MACHINE__REGION, getContextHint());
	}
}
