/*
 * Stand-in for GMF runtime's ReorientRequest: the base of requests that change one end of a
 * relationship.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Changes the source or the target end of a relationship.
 */
public abstract class ReorientRequest
		extends AbstractEditCommandRequest {

	/** The source end changes. */
	public static final int REORIENT_SOURCE = 1;

	/** The target end changes. */
	public static final int REORIENT_TARGET = 2;

	private final int direction;

	private final EObject newRelationshipEnd;

	protected ReorientRequest(TransactionalEditingDomain editingDomain, int direction, EObject newRelationshipEnd) {
		super(editingDomain);
		this.direction = direction;
		this.newRelationshipEnd = newRelationshipEnd;
	}

	/**
	 * @return REORIENT_SOURCE or REORIENT_TARGET
	 */
	public int getDirection() {
		return direction;
	}

	public EObject getNewRelationshipEnd() {
		return newRelationshipEnd;
	}
}
