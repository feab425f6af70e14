/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter: makes an
 * EObject available through IAdaptable.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * An IAdaptable holding an EObject; it adapts to any type the object is an instance of.
 */
public class EObjectAdapter
	implements IAdaptable {

	private final EObject eObject;

	public EObjectAdapter(EObject eObject) {
		this.eObject = eObject;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(eObject) ? adapter.cast(eObject) : null;
	}
}
