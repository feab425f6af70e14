/*
 * Stand-in for GMF runtime's IMetamodelType: the element type of one metaclass, with its edit helper.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/**
 * An element type registered for an EClass.
 */
public interface IMetamodelType
		extends IElementType {

	/**
	 * @return the edit helper that builds the commands of this type
	 */
	IEditHelper getEditHelper();
}
