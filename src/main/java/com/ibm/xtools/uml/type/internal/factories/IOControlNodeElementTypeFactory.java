/*
 * Produces control-node specialization types marked for interaction overview use. Stereotype
 * storage comes from ControlNodeSpecializationType, and metamodel types remain
 * ControlNodeMetamodelType from the parent factory.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IInteractionOverviewControlNodeType;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class IOControlNodeElementTypeFactory extends
		ControlNodeElementTypeFactory
{

	/**
	 * Adds only the interaction overview marker interface on top of the inherited stereotype
	 * handling.
	 */
	public static class InteractionOverviewControlNodeType extends
			ControlNodeSpecializationType implements
			IInteractionOverviewControlNodeType
	{

		public InteractionOverviewControlNodeType(String stereotypeName,
				ISpecializationTypeDescriptor descriptor)
		{
			super(stereotypeName, descriptor);
		}
	}

	@Override
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// The same "stereotype" key as the parent.
		String stereotypeName = descriptor.getParamValue("stereotype"); //$NON-NLS-1$
		return new InteractionOverviewControlNodeType(stereotypeName,
				descriptor);
	}
}
