/*
 * Stand-in for GMF runtime 1.0's org.eclipse.gmf.runtime.emf.core.edit.MObjectState: the
 * states an EObject can be in (singletons, compared by identity).
 */
package org.eclipse.gmf.runtime.emf.core.edit;

/**
 * The state of an EObject: CLOSED (a proxy), DETACHED (in no resource) or OPEN.
 */
public final class MObjectState {

	public static final MObjectState DETACHED = new MObjectState("DETACHED"); //$NON-NLS-1$

	public static final MObjectState OPEN = new MObjectState("OPEN"); //$NON-NLS-1$

	public static final MObjectState CLOSED = new MObjectState("CLOSED"); //$NON-NLS-1$

	private final String name;

	private MObjectState(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
