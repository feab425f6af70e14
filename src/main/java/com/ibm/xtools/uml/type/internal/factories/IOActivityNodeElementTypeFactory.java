/*
 * Produces activity-node specialization types marked for interaction overview use. Stereotype
 * storage comes unchanged from ActivityNodeSpecializationType, and metamodel types still come from
 * the parent factory.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IInteractionOverviewActivityNodeType;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class IOActivityNodeElementTypeFactory extends
		ActivityNodeElementTypeFactory
{

	/**
	 * Adds only the interaction overview marker interface on top of the inherited stereotype
	 * handling.
	 */
	public static class InteractionOverviewActivityNodeType extends
			ActivityNodeSpecializationType implements
			IInteractionOverviewActivityNodeType
	{

		public InteractionOverviewActivityNodeType(String stereotypeName,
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
		return new InteractionOverviewActivityNodeType(stereotypeName,
				descriptor);
	}
}
