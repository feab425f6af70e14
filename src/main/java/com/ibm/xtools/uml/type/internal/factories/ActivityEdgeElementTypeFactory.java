/*
 * Builds the element-type objects for activity edges. Metamodel types only wrap their descriptor.
 * Specialization types also keep the descriptor's "stereotype" parameter, which callers read back
 * through getStereotypeName.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IActivityEdgeElementType;
import com.ibm.xtools.uml.type.IActivityEdgeSpecializationType;
import com.ibm.xtools.uml.type.internal.UMLMetamodelType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class ActivityEdgeElementTypeFactory extends AbstractElementTypeFactory
{

	/**
	 * Holds no state beyond what the descriptor gives the base type. Its only addition is the
	 * activity-edge marker interface.
	 */
	public static final class ActivityEdgeMetamodelType
			extends UMLMetamodelType implements IActivityEdgeElementType
	{

		public ActivityEdgeMetamodelType(IMetamodelTypeDescriptor descriptor)
		{
			super(descriptor);
		}
	}

	/**
	 * Not final, because IOActivityEdgeElementTypeFactory subclasses it to add the interaction
	 * overview marker.
	 */
	public static class ActivityEdgeSpecializationType
			extends UMLSpecializationType implements
			IActivityEdgeSpecializationType
	{

		/**
		 * Package-private and set only by the constructor. It holds whatever getParamValue
		 * returned, including null.
		 */
		String stereotypeName = null;

		public ActivityEdgeSpecializationType(String stereotypeName,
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
	public IMetamodelType createMetamodelType(
			IMetamodelTypeDescriptor descriptor)
	{
		return new ActivityEdgeMetamodelType(descriptor);
	}

	@Override
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// The parameter is read once at creation time; the type never consults the descriptor for
		// it again.
		String stereotypeName = descriptor.getParamValue("stereotype"); //$NON-NLS-1$
		return new ActivityEdgeSpecializationType(stereotypeName, descriptor);
	}
}
