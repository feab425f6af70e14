/*
 * Stand-in for GMF runtime's MoveRequest: a request to move elements into a target container; its
 * edit-helper context is the target.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Requests a move.
 */
public class MoveRequest
		extends AbstractEditCommandRequest {

	private final EObject targetContainer;

	private final Map elementsToMove;

	public MoveRequest(TransactionalEditingDomain editingDomain, EObject targetContainer,
			EReference targetFeature, EObject elementToMove) {
		super(editingDomain);
		this.targetContainer = targetContainer;
		this.elementsToMove = new HashMap();
		elementsToMove.put(elementToMove, targetFeature);
	}

	/**
	 * @param elementsToMove
	 *            each element to its target feature (null: a fitting feature is found)
	 */
	public MoveRequest(TransactionalEditingDomain editingDomain, EObject targetContainer, Map elementsToMove) {
		super(editingDomain);
		this.targetContainer = targetContainer;
		this.elementsToMove = elementsToMove;
	}

	public EObject getTargetContainer() {
		return targetContainer;
	}

	/**
	 * @return the live map of each element to its target feature (which may be null)
	 */
	public Map getElementsToMove() {
		return elementsToMove;
	}

	public Object getEditHelperContext() {
		return toEditHelperContext(targetContainer);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (targetContainer != null) {
			result.add(targetContainer);
		}
		result.addAll(elementsToMove.keySet());
		return result;
	}
}
