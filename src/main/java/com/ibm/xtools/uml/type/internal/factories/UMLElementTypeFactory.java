/*
 * Builds the generic UML metamodel and specialization types from their registry descriptors,
 * passing each descriptor straight to the matching type's constructor without reading any
 * descriptor parameters; it implements the factory interface directly and holds no state.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.internal.UMLMetamodelType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

/**
 * Factory for creating generic {@link UMLMetamodelType}s and
 * {@link UMLSpecializationType}s.
 * 
 */
public class UMLElementTypeFactory
		implements IElementTypeFactory {

	/**
	 * Constructor for UMLElementTypeFactory.
	 */
	public UMLElementTypeFactory() {
		// With no fields to set up, this calls only the Object constructor, so one instance can
		// serve any number of descriptors.
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createMetamodelType(org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor)
	 */
	public IMetamodelType createMetamodelType(
			IMetamodelTypeDescriptor descriptor) {
		// No parameter values are read here, unlike the specialized factories, so the result
		// depends only on the descriptor.
		return new UMLMetamodelType(descriptor);
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		// Every specialization descriptor given to this factory becomes a plain UML specialization
		// type, with no extra kind, sort or stereotype data attached.
		return new UMLSpecializationType(descriptor);
	}

}
