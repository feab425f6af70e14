package com.ibm.xtools.uml.msl.internal.redefinition;

import org.eclipse.emf.ecore.EObject;

/**
 * Development checks of the redefinition support.
 */
public class Debug {

	/**
	 * Checks a redefinition context hint (with assertions enabled): null is
	 * the normal case; otherwise it must be a resolved object.
	 */
	public static void assertContextHint(EObject hint) {
		// Checked only when assertions are enabled; otherwise an unresolved hint passes unnoticed.
		assert hint == null || !hint.eIsProxy() : "unresolved context hint"; //$NON-NLS-1$
	}
}
