package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IPseudostateElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;
import org.eclipse.uml2.uml.PseudostateKind;

/**
 * Factory for creating {@link IPseudostateElementType}s.
 * 
 */
public class PseudostateElementTypeFactory
		extends AbstractElementTypeFactory {
	private static final String PSEUDOSTATE_KIND_PARAM_NAME = "pseudostateKind"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final class PseudostateSpecializationType extends
			UMLSpecializationType implements IPseudostateElementType {

		/**
		 * @generated
		 */
		private final PseudostateKind pseudostateKind;

		/**
		 * @generated
		 */
		public PseudostateSpecializationType(
				ISpecializationTypeDescriptor descriptor,
				String pseudostateKindName) {
			super(descriptor);
			this.pseudostateKind = PseudostateKind.get(pseudostateKindName);
		}

		/**
		 * @generated
		 */
		public PseudostateKind getPseudostateKind() {
			return pseudostateKind;
		}
	}

	/**
	 * Constructor for PseudostateElementTypeFactory.
	 * 
	 */
	public PseudostateElementTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 * 
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		String pseudostateKindName = descriptor
			.getParamValue(PSEUDOSTATE_KIND_PARAM_NAME);
		return new PseudostateSpecializationType(descriptor,
			pseudostateKindName);
	}

}
