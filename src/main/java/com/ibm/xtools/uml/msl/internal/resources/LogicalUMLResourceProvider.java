package com.ibm.xtools.uml.msl.internal.resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Finds the fragments of a logical UML model: sub-trees kept in resources of their own, held by
 * their parent through cross-resource containment.
 */
public class LogicalUMLResourceProvider {

	private LogicalUMLResourceProvider() {
	}

	/**
	 * The roots of the fragments under the object: children that are unresolved, or in another
	 * resource than their parent. Loaded roots come first and unresolved ones last.
	 * 
	 * @param eObject
	 *            the object to search under
	 * @param load
	 *            whether unresolved fragment roots are loaded
	 * @param immediateOnly
	 *            whether the search stops at the first fragment roots, or also answers the
	 *            fragments nested in them
	 */
	public static List<EObject> getContainedFragments(EObject eObject, boolean load, boolean immediateOnly) {
		List<EObject> loaded = new ArrayList<EObject>();
		List<EObject> proxies = new ArrayList<EObject>();
		collectFragments(eObject, load, immediateOnly, loaded, proxies);
		// Unresolved roots go after the loaded ones, so callers see every loaded fragment before
		// any proxy.
		loaded.addAll(proxies);
		return loaded;
	}

	private static void collectFragments(EObject parent, boolean load, boolean immediateOnly,
			List<EObject> loaded, List<EObject> proxies) {
		for (EObject child : getChildren(parent)) {
			if (child.eIsProxy() && load) {
				// The proxy is resolved against its parent; if its resource cannot be loaded, the
				// result is still a proxy and is counted as unresolved below.
				child = EcoreUtil.resolve(child, parent);
			}
			// A proxy is never searched, since its contents are unknown. A loaded child in another
			// resource than its parent is a fragment root.
			if (child.eIsProxy()) {
				proxies.add(child);
			} else if (child.eResource() != parent.eResource()) {
				loaded.add(child);
				if (!immediateOnly) {
					collectFragments(child, load, immediateOnly, loaded, proxies);
				}
			} else {
				// A child in its parent's own resource is not a fragment, but it may hold
				// fragments further down.
				collectFragments(child, load, immediateOnly, loaded, proxies);
			}
		}
	}

	/**
	 * The contained objects, read without resolving proxies.
	 */
	private static List<EObject> getChildren(EObject parent) {
		List<EObject> children = new ArrayList<EObject>();
		// basicIterator yields the stored objects as they are, so listing the children loads no
		// resource.
		for (Iterator<EObject> i = ((InternalEList<EObject>) parent.eContents()).basicIterator(); i.hasNext();) {
			children.add(i.next());
		}
		return children;
	}
}
