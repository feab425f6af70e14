/*
 * Stand-in for GMF runtime's SpecializationType: an element type specializing others; its EClass
 * and default edit helper come from the metamodel type it specializes.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/**
 * A specialization type built from its descriptor. Its own advice and the advice bound to it take
 * part in the commands through the registry (see AbstractEditHelper.getEditCommand).
 */
public class SpecializationType
		extends ElementType implements ISpecializationType {

	private final ISpecializationTypeDescriptor descriptor;

	public SpecializationType(ISpecializationTypeDescriptor descriptor) {
		super(descriptor.getId(), descriptor.getName());
		this.descriptor = descriptor;
	}

	public IMetamodelType getMetamodelType() {
		return descriptor.getMetamodelType();
	}

	public IElementType[] getSpecializedTypes() {
		return descriptor.getSpecializedTypes();
	}

	public IEditHelperAdvice getEditHelperAdvice() {
		return descriptor.getEditHelperAdvice();
	}

	public EClass getEClass() {
		IMetamodelType metamodelType = getMetamodelType();
		return metamodelType == null ? null : metamodelType.getEClass();
	}

	/**
	 * @return the edit helper of the metamodel type
	 */
	public IEditHelper getEditHelper() {
		IMetamodelType metamodelType = getMetamodelType();
		return metamodelType == null ? null : metamodelType.getEditHelper();
	}
}
