package com.ibm.xtools.uml.msl.internal.redefinition;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;

/**
 * State regions as seen through redefinition.
 */
public class RedefStateUtil {

	/**
	 * Returns the regions the state itself owns.
	 */
	public static List<Region> getLocalRegions(State state) {
		// Only the state's own regions; regions of inherited fragments are not included.
		return state.getRegions();
	}

	/**
	 * Returns every region of every fragment of the state in the context of
	 * the hint, root regions first.
	 */
	public static List<Region> getAllRegions(State state, EObject hint) {
		// The regions of all fragments, root regions first, then the extending ones.
		return RedefUtil.getAllRegionFragments(state, hint);
	}
}
