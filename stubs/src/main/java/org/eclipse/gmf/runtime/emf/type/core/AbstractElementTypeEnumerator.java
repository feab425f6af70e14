/*
 * Stand-in for GMF runtime's AbstractElementTypeEnumerator: base of classes holding element types
 * as constants.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * Looks element types up by id for constant initializers.
 */
public abstract class AbstractElementTypeEnumerator {

	public AbstractElementTypeEnumerator() {
		super();
	}

	/**
	 * @return the registered type with the id, or null
	 */
	protected static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}
}
