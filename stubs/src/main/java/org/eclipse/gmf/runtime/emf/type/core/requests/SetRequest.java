/*
 * Stand-in for GMF runtime's SetRequest: a request to set a feature of an element; its edit-helper
 * context is the element.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Requests setting a feature value.
 */
public class SetRequest
		extends AbstractEditCommandRequest {

	private final EObject elementToEdit;

	private final EStructuralFeature feature;

	private final Object value;

	public SetRequest(TransactionalEditingDomain editingDomain, EObject elementToEdit,
			EStructuralFeature feature, Object value) {
		super(editingDomain);
		this.elementToEdit = elementToEdit;
		this.feature = feature;
		this.value = value;
	}

	public EObject getElementToEdit() {
		return elementToEdit;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public Object getValue() {
		return value;
	}

	public Object getEditHelperContext() {
		return toEditHelperContext(elementToEdit);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (elementToEdit != null) {
			result.add(elementToEdit);
		}
		return result;
	}
}
