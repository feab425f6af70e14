/*
 * Specialization type that reports a base UML element type through getBaseUmlType.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IStereotypedType extends ISpecializationType, IUMLElementType {
	IElementType getBaseUmlType();
}
