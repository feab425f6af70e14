package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IStereotypedType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

/**
 * This factory is used to create a complex stereotyped type
 * which is based on other UML Stereotype element type
 */
public class StereotypedTypeFactory
		extends AbstractElementTypeFactory {

	/**
	 * @generated
	 */
	public static final class StereotypedSpecializationType extends
			UMLSpecializationType implements IStereotypedType {

		/**
		 * @generated
		 */
		public StereotypedSpecializationType(
				ISpecializationTypeDescriptor descriptor) {
			super(descriptor);
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.uml.type.IStereotypedType#getBaseUmlType()
		 */
		public IElementType getBaseUmlType() {
			return getMetamodelType();
		}
	}

	/**
	 * Constructor for StereotypedTypeFactory.
	 */
	public StereotypedTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		return new StereotypedSpecializationType(descriptor);
	}

}
