/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil:
 * helpers for pasting copies into containers.
 */
package org.eclipse.gmf.runtime.emf.clipboard.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;

/**
 * Static paste helpers.
 */
public class ClipboardSupportUtil {

	private ClipboardSupportUtil() {
		// static only
	}

	/**
	 * The containment feature of the parent to paste the child into: the original feature if
	 * the parent's class has it, else the only changeable containment feature whose type fits
	 * the child, else the fitting one named like the original; null if none.
	 */
	public static EReference getPasteContainmentFeature(EObject parent, EObject child,
			EReference original) {
		List features = parent.eClass().getEAllContainments();
		if (original != null && features.contains(original)) {
			return original;
		}
		List fitting = new ArrayList();
		for (Iterator it = features.iterator(); it.hasNext();) {
			EReference feature = (EReference) it.next();
			if (feature.isChangeable() && !feature.isDerived()
				&& feature.getEReferenceType().isInstance(child)) {
				fitting.add(feature);
			}
		}
		if (fitting.size() == 1) {
			return (EReference) fitting.get(0);
		}
		if (original != null) {
			for (Iterator it = fitting.iterator(); it.hasNext();) {
				EReference feature = (EReference) it.next();
				if (feature.getName().equals(original.getName())) {
					return feature;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the object to the container's feature (sets it if single-valued); answers the object,
	 * or null if it could not be added.
	 */
	public static EObject appendEObjectAt(EObject container, EReference reference, EObject eObject) {
		try {
			if (reference.isMany()) {
				if (!((Collection) container.eGet(reference)).add(eObject)) {
					return null;
				}
			} else {
				container.eSet(reference, eObject);
			}
		} catch (RuntimeException e) {
			return null;
		}
		return eObject;
	}

	/**
	 * Whether another object of the collection has the same class and the same name, ignoring
	 * case.
	 */
	public static boolean hasNameCollision(Collection objects, EObject eObject) {
		String name = EObjectUtil.getName(eObject);
		for (Iterator it = objects.iterator(); it.hasNext();) {
			Object other = it.next();
			if (other != eObject && other instanceof EObject
				&& ((EObject) other).eClass() == eObject.eClass()
				&& EObjectUtil.getName((EObject) other).equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renames the object to prefix_1_name, prefix_2_name, ... until no other object of the
	 * collection has that name.
	 */
	public static void rename(Collection objects, EObject eObject, String prefix) {
		String name = EObjectUtil.getName(eObject);
		int i = 1;
		do {
			EMFCoreUtil.setName(eObject, prefix + "_" + i++ + "_" + name); //$NON-NLS-1$ //$NON-NLS-2$
		} while (hasNameCollision(objects, eObject));
	}
}
