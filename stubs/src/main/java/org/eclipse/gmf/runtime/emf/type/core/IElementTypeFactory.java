/*
 * Stand-in for GMF runtime's IElementTypeFactory: builds the element types of the registrations
 * whose kind names this factory.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * Creates element types from descriptors.
 */
public interface IElementTypeFactory {

	IMetamodelType createMetamodelType(IMetamodelTypeDescriptor descriptor);

	ISpecializationType createSpecializationType(ISpecializationTypeDescriptor descriptor);
}
