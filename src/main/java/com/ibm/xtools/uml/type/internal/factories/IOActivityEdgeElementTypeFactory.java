/*
 * Produces activity-edge specialization types marked for interaction overview use. Stereotype
 * storage comes unchanged from ActivityEdgeSpecializationType, and metamodel types still come from
 * the parent factory.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IInteractionOverviewActivityEdgeType;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class IOActivityEdgeElementTypeFactory extends
		ActivityEdgeElementTypeFactory
{

	/**
	 * Adds only the interaction overview marker interface on top of the inherited stereotype
	 * handling.
	 */
	public static class InteractionOverviewActivityEdgeType extends
			ActivityEdgeSpecializationType implements
			IInteractionOverviewActivityEdgeType
	{

		public InteractionOverviewActivityEdgeType(String stereotypeName,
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
		return new InteractionOverviewActivityEdgeType(stereotypeName,
				descriptor);
	}
}
