/*
 * Specialization type reporting a region count and whether a submachine exists, both boxed values.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IStateElementType
		extends ISpecializationType, IUMLElementType {
	
	Integer getRegionCount();

	Boolean hasSubmachine();

}
