/*
 * Stand-in for GMF runtime 1.0's org.eclipse.gmf.runtime.emf.core.edit.MObjectType: the kind
 * of an EObject (a singleton, compared by identity).
 */
package org.eclipse.gmf.runtime.emf.core.edit;

/**
 * The kind of an EObject; every model object is MODELING.
 */
public final class MObjectType {

	public static final MObjectType MODELING = new MObjectType("MODELING"); //$NON-NLS-1$

	private final String name;

	private MObjectType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
