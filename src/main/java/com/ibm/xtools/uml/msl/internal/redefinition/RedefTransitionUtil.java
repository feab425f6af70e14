package com.ibm.xtools.uml.msl.internal.redefinition;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

/**
 * Transition ends as seen through redefinition.
 */
public class RedefTransitionUtil {

	/**
	 * Returns the effective source: the first one set, walking the
	 * transition's fragments from the most specific to the root.
	 */
	public static Vertex getSource(Transition transition, EObject hint) {
		// The context's fragment comes first, so a locally set source wins over an inherited one;
		// every fragment of a transition is a transition.
		for (Object fragment : RedefUtil.getFragments(transition, hint)) {
			Vertex source = ((Transition) fragment).getSource();
			if (source != null) {
				return source;
			}
		}
		// Null when no fragment in the chain has a source.
		return null;
	}

	/**
	 * Returns the effective target: the first one set, walking the
	 * transition's fragments from the most specific to the root.
	 */
	public static Vertex getTarget(Transition transition, EObject hint) {
		// Same walk as getSource: a locally set target wins over an inherited one.
		for (Object fragment : RedefUtil.getFragments(transition, hint)) {
			Vertex target = ((Transition) fragment).getTarget();
			if (target != null) {
				return target;
			}
		}
		return null;
	}

	/**
	 * Sets the source on the given transition (null allowed).
	 */
	public static void setSource(Transition transition, Vertex source) {
		// Only this fragment changes; setting null here lets getSource fall back to an inherited
		// source.
		transition.setSource(source);
	}

	/**
	 * Sets the target on the given transition (null allowed).
	 */
	public static void setTarget(Transition transition, Vertex target) {
		transition.setTarget(target);
	}
}
