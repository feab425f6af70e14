package com.ibm.xtools.uml.msl.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;

/**
 * Helpers for state machine elements.
 */
public class UMLStateUtil {

	private UMLStateUtil() {
	}

	/**
	 * Whether the object is an entry point or an exit point.
	 */
	public static boolean isConnectionPoint(EObject eObject) {
		// Any other object, null included, is not a connection point.
		if (eObject instanceof Pseudostate) {
			PseudostateKind kind = ((Pseudostate) eObject).getKind();
			return kind == PseudostateKind.ENTRY_POINT_LITERAL
				|| kind == PseudostateKind.EXIT_POINT_LITERAL;
		}
		return false;
	}
}
