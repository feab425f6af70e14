/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.clipboard.core.IClipboardSupport:
 * the metamodel-specific rules of copying.
 */
package org.eclipse.gmf.runtime.emf.clipboard.core;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Metamodel-specific copy rules.
 */
public interface IClipboardSupport {

	/**
	 * Whether the value that the context object refers to through the reference must always
	 * be copied along with the context.
	 */
	boolean isCopyAlways(EObject context, EReference reference, Object value);
}
