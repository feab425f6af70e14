package com.ibm.xtools.uml.msl.internal.redefinition;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateMachine;

/**
 * State machine regions as seen through redefinition.
 */
public class RedefStateMachineUtil {

	/**
	 * Returns the regions the machine itself owns.
	 */
	public static List<Region> getLocalRegions(StateMachine machine) {
		// Only the machine's own regions; inherited regions are not included.
		return machine.getRegions();
	}

	/**
	 * Returns every region of the machine and of the machines it extends (in
	 * the context of the hint), root regions first.
	 */
	public static List<Region> getAllRegions(StateMachine machine, EObject hint) {
		// The regions of all fragments: root regions first, then the regions that extend others.
		return RedefUtil.getAllRegionFragments(machine, hint);
	}
}
