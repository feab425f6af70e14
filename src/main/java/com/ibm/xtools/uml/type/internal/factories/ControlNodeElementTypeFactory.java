/*
 * Specializes the activity-node factory for control nodes. Metamodel types are
 * ControlNodeMetamodelType, a subclass of ActivityNodeMetamodelType, so they are also
 * activity-node types. Specialization types derive directly from UMLSpecializationType instead of
 * ActivityNodeSpecializationType, so they keep their own stereotype field and are not
 * activity-node specialization types. Both factory methods are overridden, so this factory never
 * returns the parent's types.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IControlNodeElementType;
import com.ibm.xtools.uml.type.IControlNodeSpecializationType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class ControlNodeElementTypeFactory extends
		ActivityNodeElementTypeFactory
{

	public static final class ControlNodeMetamodelType extends
			ActivityNodeMetamodelType implements IControlNodeElementType
	{

		public ControlNodeMetamodelType(IMetamodelTypeDescriptor descriptor)
		{
			super(descriptor);
		}
	}

	/**
	 * Not final, because InteractionOverviewControlNodeType extends it.
	 */
	public static class ControlNodeSpecializationType extends
			UMLSpecializationType implements IControlNodeSpecializationType
	{

		/**
		 * Package-private and set only in the constructor; it holds whatever getParamValue
		 * returned.
		 */
		String stereotypeName = null;

		public ControlNodeSpecializationType(String stereotypeName,
				ISpecializationTypeDescriptor descriptor)
		{
			super(descriptor);
			this.stereotypeName = stereotypeName;
		}

		public String getStereotypeName()
		{
			return stereotypeName;
		}
	}

	@Override
	public IMetamodelType createMetamodelType(IMetamodelTypeDescriptor descriptor)
	{
		// Replaces the parent's activity-node metamodel type with the control-node subclass.
		return new ControlNodeMetamodelType(descriptor);
	}

	@Override
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// Reads the same "stereotype" key as the activity-node factory.
		String stereotypeName = descriptor.getParamValue("stereotype"); //$NON-NLS-1$
		return new ControlNodeSpecializationType(stereotypeName, descriptor);
	}
}
