package com.ibm.xtools.uml.msl.internal.operations;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;

/**
 * Naming rules for named elements.
 */
public class NamedElementOperations {

	private NamedElementOperations() {
	}

	/**
	 * Whether the element's name must be an identifier. Elements of a profile are, since the
	 * profile is defined to Ecore with their names.
	 */
	public static boolean isElementNameRestricted(EObject element) {
		// An element that is not a named element has no name to restrict.
		if (!(element instanceof NamedElement)) {
			return false;
		}
		// All ancestors are walked, not only the direct container, so an element at any depth
		// inside a profile is restricted.
		for (EObject container = element.eContainer(); container != null; container = container
			.eContainer()) {
			if (container instanceof Profile) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The name turned into a valid identifier, for example "Use Case" to "UseCase".
	 */
	public static String convertToRestrictedName(String name) {
		return UML2Util.getValidJavaIdentifier(name);
	}
}
