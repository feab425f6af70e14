package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IStateElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

/**
 * Factory for creating {@link IStateElementType}s.
 * 
 */
public class StateElementTypeFactory
		extends AbstractElementTypeFactory {
	private static final String REGION_COUNT_PARAM_NAME = "regionCount"; //$NON-NLS-1$
	private static final String HAS_SUBMACHINE_PARAM_NAME = "hasSubmachine"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final class StateSpecializationType extends
			UMLSpecializationType implements IStateElementType {

		/**
		 * @generated
		 */
		private final Integer regionCount;

		/**
		 * @generated
		 */
		private final Boolean hasSubmachine;

		/**
		 * @generated
		 */
		public StateSpecializationType(
				ISpecializationTypeDescriptor descriptor,
				Integer regionCount, Boolean hasSubmachine) {
			super(descriptor);
			this.regionCount = regionCount;
			this.hasSubmachine = hasSubmachine;
		}

		/**
		 * @generated
		 */
		public Integer getRegionCount() {
			return regionCount;
		}

		/**
		 * @generated
		 */
		public Boolean hasSubmachine() {
			return hasSubmachine;
		}
	}

	/**
	 * Constructor for StateElementTypeFactory.
	 * 
	 */
	public StateElementTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 * 
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		String regionCountString = descriptor
			.getParamValue(REGION_COUNT_PARAM_NAME);
		String hasSubmachineString = descriptor
			.getParamValue(HAS_SUBMACHINE_PARAM_NAME);
		Boolean hasSubmachine = Boolean.valueOf(hasSubmachineString);

		Integer regionCount = Integer.valueOf(0);
		try {
			regionCount = Integer.valueOf(regionCountString);
		} catch (NumberFormatException ne) {
			// missing or malformed value keeps the default of 0
		}
		return new StateSpecializationType(descriptor, regionCount,
			hasSubmachine);
	}

}
