/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.core.util.CrossReferenceAdapter: an
 * EMF cross-reference adapter kept on a resource set, answering who refers to an object.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;

/**
 * Cross-reference adapter of a resource set. It does not resolve proxies while indexing, so
 * adding it loads no other resource.
 */
public class CrossReferenceAdapter
	extends ECrossReferenceAdapter {

	public CrossReferenceAdapter() {
		super();
	}

	/**
	 * The adapter on the object, on its resource or on its resource set; null if there is none.
	 */
	public static CrossReferenceAdapter getExistingCrossReferenceAdapter(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		CrossReferenceAdapter result = find(eObject.eAdapters());
		Resource resource = eObject.eResource();
		if (result == null && resource != null) {
			result = find(resource.eAdapters());
			if (result == null && resource.getResourceSet() != null) {
				result = find(resource.getResourceSet().eAdapters());
			}
		}
		return result;
	}

	/**
	 * The adapter of the resource set, attached first if it has none; null for a null set.
	 */
	public static CrossReferenceAdapter getCrossReferenceAdapter(ResourceSet resourceSet) {
		if (resourceSet == null) {
			return null;
		}
		CrossReferenceAdapter result = find(resourceSet.eAdapters());
		if (result == null) {
			result = new CrossReferenceAdapter();
			resourceSet.eAdapters().add(result);
		}
		return result;
	}

	private static CrossReferenceAdapter find(List adapters) {
		for (Iterator it = adapters.iterator(); it.hasNext();) {
			Object adapter = it.next();
			if (adapter instanceof CrossReferenceAdapter) {
				return (CrossReferenceAdapter) adapter;
			}
		}
		return null;
	}

	/**
	 * The objects that refer to the object through the reference (any reference if null) and
	 * are instances of the type (any type if null).
	 */
	public Set getInverseReferencers(EObject referenced, EReference reference, EClass type) {
		Set result = new LinkedHashSet();
		for (Iterator it = getInverseReferences(referenced).iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			if ((reference == null || setting.getEStructuralFeature() == reference)
				&& (type == null || type.isInstance(setting.getEObject()))) {
				result.add(setting.getEObject());
			}
		}
		return result;
	}

	protected boolean resolve() {
		return false;
	}
}
