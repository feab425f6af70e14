/*
 * Stand-in for GMF runtime's ConfigureRequest: a request to configure a new element according to
 * its element type; its edit-helper context is that type.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Requests the configuration of an element.
 */
public class ConfigureRequest
		extends AbstractEditCommandRequest {

	private final EObject elementToConfigure;

	private final IElementType typeToConfigure;

	public ConfigureRequest(TransactionalEditingDomain editingDomain, EObject elementToConfigure,
			IElementType typeToConfigure) {
		super(editingDomain);
		this.elementToConfigure = elementToConfigure;
		this.typeToConfigure = typeToConfigure;
	}

	public EObject getElementToConfigure() {
		return elementToConfigure;
	}

	public IElementType getTypeToConfigure() {
		return typeToConfigure;
	}

	/**
	 * @return the type to configure
	 */
	public Object getEditHelperContext() {
		return toEditHelperContext(typeToConfigure);
	}

	public List getElementsToEdit() {
		List result = new ArrayList();
		if (elementToConfigure != null) {
			result.add(elementToConfigure);
		}
		return result;
	}
}
