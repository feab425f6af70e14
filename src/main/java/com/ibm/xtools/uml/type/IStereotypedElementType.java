/*
 * Specialization type that reports, as a string, the stereotype name it carries.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IStereotypedElementType
    extends ISpecializationType, IUMLElementType {

	String getStereotypeName();
	
}
