package com.ibm.xtools.uml.redefinition;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * A state in a redefinition context.
 */
public class StateRedefinition
		extends Redefinition {

	StateRedefinition(State state, EObject contextHint) {
		super(state, contextHint);
	}

	/**
	 * Returns one wrapper per logical region (inherited and local, excluded
	 * ones left out), root-first.
	 */
	public List<RegionRedefinition> getAllRegions() {
		return RegionRedefinition.wrapAll(getElement(), UMLPackage.Literals.STATE__REGION, getContextHint());
	}

	/**
	 * Answers whether the state has at least one logical region.
	 */
	public boolean isComposite() {
		// Excluded regions are not counted, so a state whose regions are all excluded is not
		// composite.
		return !getAllRegions().isEmpty();
	}

	/**
	 * Answers whether the state has at least two logical regions.
	 */
	public boolean isOrthogonal() {
		// The wrapper list is rebuilt on every call, and excluded regions are not counted.
		return getAllRegions().size() >= 2;
	}
}
