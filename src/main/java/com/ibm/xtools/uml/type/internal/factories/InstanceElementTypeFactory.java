package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IInstanceElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

/**
 * Factory for creating {@link IInstanceElementType}s.
 * 
 */
public class InstanceElementTypeFactory
		extends AbstractElementTypeFactory {
	private static final String INSTANCE_SPEC_KIND_PARAM_NAME = "instanceSpecKind"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final class InstanceSpecializationType extends
			UMLSpecializationType implements IInstanceElementType {

		/**
		 * @generated
		 */
		private final IElementType instanceSpecKind;

		/**
		 * @generated
		 */
		public InstanceSpecializationType(
				ISpecializationTypeDescriptor descriptor,
				String instanceSpecKindName) {
			super(descriptor);
			instanceSpecKind = ElementTypeRegistry.getInstance()
				.getType(instanceSpecKindName);
		}

		/**
		 * Return expected instance kind
		 * @return the instanceKind
		 */
		public IElementType getInstanceSpecKind() {
			return instanceSpecKind;
		}
	}

	/**
	 * Constructor for InstanceElementTypeFactory.
	 * 
	 */
	public InstanceElementTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 * 
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		String instanceSpecKind = descriptor
			.getParamValue(INSTANCE_SPEC_KIND_PARAM_NAME);
		return new InstanceSpecializationType(descriptor, instanceSpecKind);
	}

}
