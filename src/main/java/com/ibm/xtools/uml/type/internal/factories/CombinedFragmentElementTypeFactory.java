/*
 * Creates specialization types for combined fragments. Each one keeps the raw
 * "combinedFragmentKind" string from its descriptor and returns it through
 * getCombinedFragmentKind. The string is stored as given and not converted to an enum, unlike the
 * connector and diagram factories.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.ICombinedFragmentElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class CombinedFragmentElementTypeFactory extends
		AbstractElementTypeFactory
{

	/**
	 * The descriptor parameter key for the fragment kind.
	 */
	private static final String COMBINED_FRAGMENT_PARAM_NAME = "combinedFragmentKind"; //$NON-NLS-1$

	public static final class CombinedFragmentSpecializationType extends
			UMLSpecializationType implements ICombinedFragmentElementType
	{

		/**
		 * Final, and stored as the unparsed string, so any validation of the kind happens wherever
		 * it is read.
		 */
		private final String combinedFragmentKind;

		public CombinedFragmentSpecializationType(
				ISpecializationTypeDescriptor descriptor,
				String combinedFragmentKind)
		{
			super(descriptor);
			this.combinedFragmentKind = combinedFragmentKind;
		}

		public String getCombinedFragmentKind()
		{
			return combinedFragmentKind;
		}
	}

	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// Metamodel type creation is inherited from the base factory unchanged.
		String combinedFragmentKind = descriptor
				.getParamValue(COMBINED_FRAGMENT_PARAM_NAME);
		return new CombinedFragmentSpecializationType(descriptor,
				combinedFragmentKind);
	}
}
