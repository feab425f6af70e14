/*
 * Specialization-type counterpart: a GMF SpecializationType that also implements IUMLElementType,
 * built by handing its descriptor straight to the superclass constructor.
 */
package com.ibm.xtools.uml.type.internal;

import com.ibm.xtools.uml.type.IUMLElementType;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.SpecializationType;

public class UMLSpecializationType
		extends SpecializationType implements IUMLElementType {


	public UMLSpecializationType(ISpecializationTypeDescriptor descriptor) {
		super(descriptor);
	}
}
