/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.clipboard.core.AbstractClipboardSupport:
 * the default copy rules, for metamodels to extend.
 */
package org.eclipse.gmf.runtime.emf.clipboard.core;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Default copy rules: nothing is copied along with the selection unless it is selected.
 */
public abstract class AbstractClipboardSupport
	implements IClipboardSupport {

	public AbstractClipboardSupport() {
		super();
	}

	public boolean isCopyAlways(EObject context, EReference reference, Object value) {
		return false;
	}
}
