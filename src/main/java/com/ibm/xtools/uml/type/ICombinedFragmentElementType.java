/*
 * Specialization type exposing a combined fragment kind, returned as a string.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface ICombinedFragmentElementType
		extends ISpecializationType, IUMLElementType {
	String getCombinedFragmentKind();
}
