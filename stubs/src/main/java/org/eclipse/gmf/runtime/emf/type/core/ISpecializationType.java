/*
 * Stand-in for GMF runtime's ISpecializationType: an element type that specializes other types,
 * adding advice and (optionally) an enablement that recognizes its elements.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/**
 * An element type that specializes other element types.
 */
public interface ISpecializationType
		extends IElementType {

	/**
	 * @return the metamodel type reached through the specialized types
	 */
	IMetamodelType getMetamodelType();

	/**
	 * @return the types this one directly specializes
	 */
	IElementType[] getSpecializedTypes();

	/**
	 * @return the advice declared with this type, or null
	 */
	IEditHelperAdvice getEditHelperAdvice();
}
