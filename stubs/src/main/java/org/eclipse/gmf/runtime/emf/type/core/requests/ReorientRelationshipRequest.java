/*
 * Stand-in for GMF runtime's ReorientRelationshipRequest: a request to change an end of a
 * relationship element; its edit-helper context is the relationship.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Reorients a relationship element.
 */
public class ReorientRelationshipRequest
		extends ReorientRequest {

	private final EObject relationship;

	private final EObject oldRelationshipEnd;

	public ReorientRelationshipRequest(TransactionalEditingDomain editingDomain, EObject relationship,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(editingDomain, direction, newRelationshipEnd);
		this.relationship = relationship;
		this.oldRelationshipEnd = oldRelationshipEnd;
	}

	public EObject getRelationship() {
		return relationship;
	}

	public EObject getOldRelationshipEnd() {
		return oldRelationshipEnd;
	}

	public Object getEditHelperContext() {
		return toEditHelperContext(relationship);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (relationship != null) {
			result.add(relationship);
		}
		return result;
	}
}
