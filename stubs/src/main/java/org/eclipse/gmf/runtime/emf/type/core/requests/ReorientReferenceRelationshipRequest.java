/*
 * Stand-in for GMF runtime's ReorientReferenceRelationshipRequest: a request to change an end of a
 * relationship that is a reference; its edit-helper context is the reference owner.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Reorients a reference relationship.
 */
public class ReorientReferenceRelationshipRequest
		extends ReorientRequest {

	private final EObject referenceOwner;

	private final EObject oldRelationshipEnd;

	public ReorientReferenceRelationshipRequest(TransactionalEditingDomain editingDomain, EObject referenceOwner,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(editingDomain, direction, newRelationshipEnd);
		this.referenceOwner = referenceOwner;
		this.oldRelationshipEnd = oldRelationshipEnd;
	}

	public EObject getReferenceOwner() {
		return referenceOwner;
	}

	public EObject getOldRelationshipEnd() {
		return oldRelationshipEnd;
	}

	public Object getEditHelperContext() {
		return toEditHelperContext(referenceOwner);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (referenceOwner != null) {
			result.add(referenceOwner);
		}
		return result;
	}
}
