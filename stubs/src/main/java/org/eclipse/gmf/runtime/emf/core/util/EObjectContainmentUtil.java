/*
 * Stand-in for GMF runtime 1.0's org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil:
 * kind tests and container searches that start at the element itself.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Static kind tests. "Any subtype of a kind" means the class is the kind or a subtype of it.
 */
public class EObjectContainmentUtil {

	private EObjectContainmentUtil() {
		// static only
	}

	/**
	 * The element or its nearest container whose class is the kind or a subtype of it.
	 */
	public static EObject findContainerOfAnySubtype(EObject element, EClass kind) {
		return findContainerOfAnySubtypes(element, new EClass[] {kind});
	}

	/**
	 * The element or its nearest container whose class is one of the kinds or a subtype of one.
	 */
	public static EObject findContainerOfAnySubtypes(EObject element, EClass[] kinds) {
		for (EObject current = element; current != null; current = current.eContainer()) {
			if (isAnySubtypeOfKinds(current, kinds)) {
				return current;
			}
		}
		return null;
	}

	/**
	 * The element or its nearest container whose class is exactly the kind.
	 */
	public static EObject findContainerOfSameType(EObject element, EClass kind) {
		for (EObject current = element; current != null; current = current.eContainer()) {
			if (current.eClass() == kind) {
				return current;
			}
		}
		return null;
	}

	public static boolean isAnySubtypeOfKind(EObject element, EClass kind) {
		return element != null && isKindAnySubtypeOfKind(element.eClass(), kind);
	}

	public static boolean isAnySubtypeOfKinds(EObject element, EClass[] kinds) {
		if (element == null || kinds == null) {
			return false;
		}
		for (int i = 0; i < kinds.length; i++) {
			if (isKindAnySubtypeOfKind(element.eClass(), kinds[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the class is the kind or a subtype of it.
	 */
	public static boolean isKindAnySubtypeOfKind(EClass eClass, EClass kind) {
		return eClass != null && kind != null && kind.isSuperTypeOf(eClass);
	}
}
