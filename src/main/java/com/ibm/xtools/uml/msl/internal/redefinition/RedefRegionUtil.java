package com.ibm.xtools.uml.msl.internal.redefinition;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

/**
 * Region contents as seen through redefinition.
 */
public class RedefRegionUtil {

	/**
	 * Returns a new list of the region's logical subvertices in the context of
	 * the hint (inherited and local, one per logical vertex).
	 */
	public static List<Vertex> getAllSubvertices(Region region, EObject hint) {
		// Vertices are grouped by root fragment, so an inherited vertex redefined in the context
		// appears once, as its local fragment.
		return RedefUtil.getLogicalChildren(region, UMLPackage.Literals.REGION__SUBVERTEX, hint);
	}

	/**
	 * Returns a new list of the region's logical transitions in the context of
	 * the hint (inherited and local, one per logical transition).
	 */
	public static List<Transition> getAllTransitions(Region region, EObject hint) {
		// Grouped by root in the same way, so each logical transition appears once, as its most
		// specific fragment, in root-first order.
		return RedefUtil.getLogicalChildren(region, UMLPackage.Literals.REGION__TRANSITION, hint);
	}
}
