/*
 * Specialization type that reports the annotation source string it is associated with.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IAnnotationElementType
    extends ISpecializationType, IUMLElementType {

	String getAnnotationSource();

}
