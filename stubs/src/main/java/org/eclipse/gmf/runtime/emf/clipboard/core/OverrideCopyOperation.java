/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.clipboard.core.OverrideCopyOperation:
 * a copy operation that metamodels extend to override parts of another one.
 */
package org.eclipse.gmf.runtime.emf.clipboard.core;

import java.util.Set;

/**
 * A copy operation that works as the copy operation it overrides, unless a subclass says
 * otherwise.
 */
public class OverrideCopyOperation
	extends CopyOperation {

	private final CopyOperation overriddenCopyOperation;

	public OverrideCopyOperation(CopyOperation overriddenCopyOperation) {
		super(overriddenCopyOperation.monitor, overriddenCopyOperation.clipboardSupport,
			overriddenCopyOperation.eObjects, overriddenCopyOperation.hintMap);
		this.overriddenCopyOperation = overriddenCopyOperation;
	}

	/**
	 * The overridden operation's set.
	 */
	public Set getCombinedCopyAlwaysSet() {
		return overriddenCopyOperation.getCombinedCopyAlwaysSet();
	}
}
