/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil: static helpers
 * for containers, referencers and names of EObjects.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Static EObject helpers.
 */
public class EMFCoreUtil {

	private EMFCoreUtil() {
		// static only
	}

	/**
	 * The nearest object, starting with the object itself, that is an instance of the class.
	 */
	public static EObject getContainer(EObject eObject, EClass eClass) {
		for (EObject current = eObject; current != null; current = current.eContainer()) {
			if (eClass.isInstance(current)) {
				return current;
			}
		}
		return null;
	}

	/**
	 * The objects that refer to the object through one of the features (any reference that is
	 * neither containment nor derived if null), found with the object's cross-reference
	 * adapter; empty without an adapter.
	 */
	public static Collection getReferencers(EObject eObject, EReference[] features) {
		Set result = new LinkedHashSet();
		CrossReferenceAdapter adapter = CrossReferenceAdapter.getExistingCrossReferenceAdapter(eObject);
		if (adapter == null) {
			return result;
		}
		List wanted = features == null ? null : Arrays.asList(features);
		for (Iterator it = adapter.getInverseReferences(eObject).iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			EStructuralFeature feature = setting.getEStructuralFeature();
			if (wanted == null
				? !feature.isDerived() && !((EReference) feature).isContainment()
				: wanted.contains(feature)) {
				result.add(setting.getEObject());
			}
		}
		return result;
	}

	/**
	 * Sets the "name" attribute of the object.
	 *
	 * @throws IllegalArgumentException if the object's class has no name attribute
	 */
	public static void setName(EObject eObject, String name) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		if (!(feature instanceof EAttribute)) {
			throw new IllegalArgumentException("No name attribute in " + eObject.eClass().getName()); //$NON-NLS-1$
		}
		eObject.eSet(feature, name);
	}
}
