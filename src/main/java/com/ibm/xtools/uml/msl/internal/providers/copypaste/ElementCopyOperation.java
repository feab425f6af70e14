package com.ibm.xtools.uml.msl.internal.providers.copypaste;

import org.eclipse.gmf.runtime.emf.clipboard.core.CopyOperation;
import org.eclipse.gmf.runtime.emf.clipboard.core.OverrideCopyOperation;

/**
 * Copy operation for UML elements; it works as the copy operation it wraps.
 */
public class ElementCopyOperation
	extends OverrideCopyOperation {

	public ElementCopyOperation(CopyOperation overriddenCopyOperation) {
		super(overriddenCopyOperation);
	}
}
