package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IStereotypedElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;
import com.ibm.xtools.uml.type.internal.edithelpers.structure.ProvidedInterfaceEditHelper;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/**
 * Element type factory for creating {@link ProvidedInterfaceType}s.
 * 
 * Element type factory, which will construct Specialization element type 
 * {@link ProvidedInterfaceType} based on the given 
 * {@link ISpecializationTypeDescriptor descriptor} and stereotype name.
 * Stereotype name is extracted from <tt>descriptor</tt>  
 */
public class ProvidedInterfaceTypeFactory
		extends AbstractElementTypeFactory {

	/**
	 * @generated NOT
	 */
	public static final class ProvidedInterfaceType extends
			UMLSpecializationType implements IStereotypedElementType {

		/**
		 * ProvidedInterface edit help object
		 */
		IEditHelper editHelper;

		/**
		 * Name of stereotype to apply 
		 */
		private String stereotypeName;

		/**
		 * @generated
		 */
		public ProvidedInterfaceType(ISpecializationTypeDescriptor descriptor,
				String stereotypeName) {
			super(descriptor);
			this.stereotypeName = stereotypeName;
		}

		/**
		 * @generated NOT
		 */
		public IEditHelper getEditHelper() {
			// lazily create the provided interface specific EditHelper
			if (editHelper == null) {
				editHelper = new ProvidedInterfaceEditHelper();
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
	 * Constructs Specialization element type {@link ProvidedInterfaceType}
	 * 
	 * Construct a specialization type for provided interface with name of the given stereotype from 
	 * the given descriptor
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		// Extract the value of the expected default stereotype from the given descriptor 
		String stereotypeName = descriptor
			.getParamValue("stereotype"); //$NON-NLS-1$ 
		// return a specialization type for provided interface with name of the given stereotype
		return new ProvidedInterfaceType(descriptor, stereotypeName);
	}

}
