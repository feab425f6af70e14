/*
 * Stand-in for GMF runtime's MetamodelType: the element type of one metaclass.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/**
 * A metamodel type built from its descriptor.
 */
public class MetamodelType
		extends ElementType implements IMetamodelType {

	private final IMetamodelTypeDescriptor descriptor;

	public MetamodelType(IMetamodelTypeDescriptor descriptor) {
		super(descriptor.getId(), descriptor.getName());
		this.descriptor = descriptor;
	}

	public EClass getEClass() {
		return descriptor.getEClass();
	}

	public IEditHelper getEditHelper() {
		return descriptor.getEditHelper();
	}
}
