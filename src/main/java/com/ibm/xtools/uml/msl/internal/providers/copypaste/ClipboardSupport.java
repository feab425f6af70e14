package com.ibm.xtools.uml.msl.internal.providers.copypaste;

import org.eclipse.gmf.runtime.emf.clipboard.core.AbstractClipboardSupport;

/**
 * Clipboard support for UML models. The default rules apply: nothing is copied along with the
 * selection unless it is selected.
 */
public class ClipboardSupport
	extends AbstractClipboardSupport {

	/**
	 * Nothing is overridden, so every copy decision is the base class's.
	 */
	public ClipboardSupport() {
		super();
	}
}
