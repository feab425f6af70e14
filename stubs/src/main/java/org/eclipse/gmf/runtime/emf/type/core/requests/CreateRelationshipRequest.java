/*
 * Stand-in for GMF runtime's CreateRelationshipRequest: a request to create a relationship between
 * a source and a target.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Requests the creation of a relationship.
 */
public class CreateRelationshipRequest
		extends CreateElementRequest {

	/** Parameter of the configure request holding the source. */
	public static final String SOURCE = "CreateRelationshipRequest.source"; //$NON-NLS-1$

	/** Parameter of the configure request holding the target. */
	public static final String TARGET = "CreateRelationshipRequest.target"; //$NON-NLS-1$

	private EObject source;

	private EObject target;

	private boolean prompt;

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject container,
			EObject source, EObject target, IElementType elementType, EReference containmentFeature) {
		super(editingDomain, container, elementType, containmentFeature);
		this.source = source;
		this.target = target;
	}

	public CreateRelationshipRequest(EObject container, EObject source, EObject target,
			IElementType elementType, EReference containmentFeature) {
		this(null, container, source, target, elementType, containmentFeature);
	}

	public EObject getSource() {
		return source;
	}

	public void setSource(EObject source) {
		this.source = source;
	}

	public EObject getTarget() {
		return target;
	}

	public void setTarget(EObject target) {
		this.target = target;
	}

	/**
	 * @return whether the user may be prompted while the relationship is created
	 */
	public boolean isPrompt() {
		return prompt;
	}

	public void setPrompt(boolean prompt) {
		this.prompt = prompt;
	}

	/**
	 * @return the container, or the ends when there is no container
	 */
	public List getElementsToEdit() {
		List result = super.getElementsToEdit();
		if (result.isEmpty()) {
			if (source != null) {
				result.add(source);
			}
			if (target != null) {
				result.add(target);
			}
		}
		return result;
	}
}
