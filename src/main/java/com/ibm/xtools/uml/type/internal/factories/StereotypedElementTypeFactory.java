package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IStereotypedElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

/**
 * This factory is used to create a complex type which is based on 
 * UML Metamodel type itself and predefined value for UML 
 * <code>appliedStereotypes</code> function
 */
public class StereotypedElementTypeFactory
		extends AbstractElementTypeFactory {

	/**
	 * @generated
	 */
	public static final class StereotypedElementSpecializationType extends
			UMLSpecializationType implements IStereotypedElementType {

		/**
		 * @generated
		 */
		private String stereotypeName;

		/**
		 * @generated
		 */
		public StereotypedElementSpecializationType(
				ISpecializationTypeDescriptor descriptor, String stereotypeName) {
			super(descriptor);
			this.stereotypeName = stereotypeName;
		}

		/**
		 * @generated
		 */
		public String getStereotypeName() {
			return stereotypeName;
		}
	}

	/**
	 * Constructor for StereotypedElementTypeFactory.
	 */
	public StereotypedElementTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		String stereotypeName = descriptor
			.getParamValue("stereotype"); //$NON-NLS-1$
		return new StereotypedElementSpecializationType(descriptor,
			stereotypeName);
	}

}
