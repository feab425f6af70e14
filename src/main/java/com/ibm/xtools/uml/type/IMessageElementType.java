/*
 * Specialization type that reports a message kind as a string value.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IMessageElementType
		extends ISpecializationType, IUMLElementType {
	
	String getMessageKind();

}
