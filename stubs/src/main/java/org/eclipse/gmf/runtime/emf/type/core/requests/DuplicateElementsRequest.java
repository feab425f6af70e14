/*
 * Stand-in for GMF runtime's DuplicateElementsRequest: a request to duplicate elements; its
 * edit-helper context is their least common container.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Requests the duplication of elements.
 */
public class DuplicateElementsRequest
		extends AbstractEditCommandRequest {

	private final List elementsToBeDuplicated;

	private final Map allDuplicatedElementsMap = new HashMap();

	public DuplicateElementsRequest(TransactionalEditingDomain editingDomain) {
		this(editingDomain, new ArrayList());
	}

	public DuplicateElementsRequest(TransactionalEditingDomain editingDomain, List elementsToBeDuplicated) {
		super(editingDomain);
		this.elementsToBeDuplicated = elementsToBeDuplicated;
	}

	public List getElementsToBeDuplicated() {
		return elementsToBeDuplicated;
	}

	/**
	 * @return the mutable map of each original to its copy, filled by the duplicate command
	 */
	public Map getAllDuplicatedElementsMap() {
		return allDuplicatedElementsMap;
	}

	/**
	 * @return the nearest object containing all the elements, or null
	 */
	public Object getEditHelperContext() {
		EObject result = null;
		for (Iterator i = elementsToBeDuplicated.iterator(); i.hasNext();) {
			Object next = i.next();
			if (!(next instanceof EObject)) {
				continue;
			}
			EObject element = (EObject) next;
			if (result == null) {
				result = element.eContainer();
			} else {
				while (result != null && !EcoreUtil.isAncestor(result, element)) {
					result = result.eContainer();
				}
			}
			if (result == null) {
				return null;
			}
		}
		return toEditHelperContext(result);
	}

	public List getElementsToEdit() {
		return elementsToBeDuplicated;
	}
}
