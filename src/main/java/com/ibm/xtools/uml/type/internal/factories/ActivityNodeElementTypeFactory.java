/*
 * Builds the element-type objects for activity nodes. Metamodel types wrap their descriptor.
 * Specialization types also store the descriptor's "stereotype" parameter for getStereotypeName.
 * Both nested classes and the factory are subclassed by the control-node and interaction overview
 * factories.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IActivityNodeElementType;
import com.ibm.xtools.uml.type.IActivityNodeSpecializationType;
import com.ibm.xtools.uml.type.internal.UMLMetamodelType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class ActivityNodeElementTypeFactory extends AbstractElementTypeFactory
{

	/**
	 * Not final, because ControlNodeMetamodelType extends it.
	 */
	public static class ActivityNodeMetamodelType extends
			UMLMetamodelType
			implements IActivityNodeElementType
	{

		public ActivityNodeMetamodelType(IMetamodelTypeDescriptor descriptor)
		{
			super(descriptor);
		}
	}

	/**
	 * Extended by InteractionOverviewActivityNodeType, which inherits this stereotype storage
	 * unchanged.
	 */
	public static class ActivityNodeSpecializationType extends
			UMLSpecializationType
			implements IActivityNodeSpecializationType
	{

		/**
		 * Package-private and set only in the constructor. It can hold null if the descriptor
		 * returned null.
		 */
		String stereotypeName = null;

		public ActivityNodeSpecializationType(String stereotypeName,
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

	/**
	 * Overrides the base factory method even without the annotation. ControlNodeElementTypeFactory
	 * overrides it again.
	 */
	public IMetamodelType createMetamodelType(
			IMetamodelTypeDescriptor descriptor)
	{
		return new ActivityNodeMetamodelType(descriptor);
	}

	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// Read once here; the resulting type keeps the string, not the descriptor lookup.
		String stereotypeName = descriptor.getParamValue("stereotype"); //$NON-NLS-1$
		return new ActivityNodeSpecializationType(stereotypeName, descriptor);
	}
}
