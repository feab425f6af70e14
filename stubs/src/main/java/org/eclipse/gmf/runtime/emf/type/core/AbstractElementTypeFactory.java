/*
 * Stand-in for GMF runtime's AbstractElementTypeFactory: a factory building the plain types, for
 * subclasses to override.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * Builds plain MetamodelTypes and SpecializationTypes.
 */
public abstract class AbstractElementTypeFactory
		implements IElementTypeFactory {

	public AbstractElementTypeFactory() {
		super();
	}

	public IMetamodelType createMetamodelType(IMetamodelTypeDescriptor descriptor) {
		return new MetamodelType(descriptor);
	}

	public ISpecializationType createSpecializationType(ISpecializationTypeDescriptor descriptor) {
		return new SpecializationType(descriptor);
	}
}
