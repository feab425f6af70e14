/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.core.util.PackageUtil: ids, display
 * names and containment tests of metamodel elements.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Static metamodel helpers.
 */
public class PackageUtil {

	private PackageUtil() {
		// static only
	}

	/**
	 * The dotted path of names from the outermost named container, such as "uml.Class".
	 */
	public static String getID(ENamedElement element) {
		StringBuffer id = new StringBuffer(String.valueOf(element.getName()));
		for (EObject container = element.eContainer(); container instanceof ENamedElement;
				container = container.eContainer()) {
			id.insert(0, '.').insert(0, ((ENamedElement) container).getName());
		}
		return id.toString();
	}

	/**
	 * The display name of the element. No localized metamodel names (EMF.Edit item providers)
	 * are available here, so this is the element's name.
	 */
	public static String getDisplayName(ENamedElement element) {
		return element.getName();
	}

	/**
	 * Whether the container class has a containment reference whose type is the child class or
	 * a supertype of it; if recursive, also through the classes such references contain.
	 */
	public static boolean canContain(EClass container, EClass child, boolean recursive) {
		List toVisit = new ArrayList();
		Set visited = new HashSet();
		toVisit.add(container);
		while (!toVisit.isEmpty()) {
			EClass current = (EClass) toVisit.remove(0);
			if (!visited.add(current)) {
				continue;
			}
			for (Iterator it = current.getEAllContainments().iterator(); it.hasNext();) {
				EClass type = ((EReference) it.next()).getEReferenceType();
				if (type.isSuperTypeOf(child)) {
					return true;
				}
				if (recursive) {
					toVisit.add(type);
				}
			}
		}
		return false;
	}
}
