package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IStereotypedElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;
import com.ibm.xtools.uml.type.internal.edithelpers.structure.RequiredInterfaceEditHelper;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/**
 * Element type factory for creating {@link RequiredInterfaceType}s.
 * 
 * Element type factory, which will construct Specialization element type 
 * {@link RequiredInterfaceType} based on the given 
 * {@link ISpecializationTypeDescriptor descriptor} and stereotype name.
 * Stereotype name is extracted from <tt>descriptor</tt>  
 */
public class RequiredInterfaceTypeFactory
		extends AbstractElementTypeFactory {

	/**
	 * @generated NOT
	 */
	public static final class RequiredInterfaceType extends
			UMLSpecializationType implements IStereotypedElementType {

		/**
		 * RequiredInterface edit help object
		 */
		IEditHelper editHelper;

		/**
		 * Name of stereotype to apply 
		 */
		private String stereotypeName;

		/**
		 * @generated
		 */
		public RequiredInterfaceType(ISpecializationTypeDescriptor descriptor,
				String stereotypeName) {
			super(descriptor);
			this.stereotypeName = stereotypeName;
		}

		/**
		 * @generated NOT
		 */
		public IEditHelper getEditHelper() {
			// lazily create the required interface specific EditHelper
			if (editHelper == null) {
				editHelper = new RequiredInterfaceEditHelper();
			}
			return editHelper;
		}

		/**
		 * Get stereotype name
		 * @return the stereotype name
		 */
		public String getStereotypeName() {
			return stereotypeName;
		}
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 * 
	 * Constructs Specialization element type {@link RequiredInterfaceType}
	 * 
	 * Construct a specialization type for required interface with name of the given stereotype from 
	 * the given descriptor
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		// Extract the value of the expected default stereotype from the given descriptor 
		String stereotypeName = descriptor
			.getParamValue("stereotype"); //$NON-NLS-1$ 
		// return a specialization type for required interface with name of the given stereotype
		return new RequiredInterfaceType(descriptor, stereotypeName);
	}
}
