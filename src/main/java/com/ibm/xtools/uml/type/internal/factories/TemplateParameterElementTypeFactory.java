package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.ITemplateParameterElementType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Factory for creating {@link ITemplateParameterElementType}s.
 * 
 */
public class TemplateParameterElementTypeFactory
		extends AbstractElementTypeFactory {
	private static final String PARAMETERED_ELEMENT_KIND_PARAM_NAME = "parameteredElementKind"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final class TemplateParameterMetamodelType extends
			MetamodelType implements ITemplateParameterElementType {

		/**
		 * @generated
		 */
		private final EClass parameteredElementKind;

		/**
		 * @generated
		 */
		public TemplateParameterMetamodelType(IMetamodelTypeDescriptor descriptor,
				String parameteredElementKindName) {
			super(descriptor);

			parameteredElementKind = (EClass) UMLPackage.eINSTANCE
				.getEClassifier(parameteredElementKindName);
		}

		/**
		 * Returns expected parametered element kind
		 * @generated
		 */
		public EClass getParameteredElementKind() {
			return parameteredElementKind;
		}
	}

	/**
	 * Constructor for TemplateParameterElementTypeFactory.
	 * 
	 */
	public TemplateParameterElementTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createMetamodelType(org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor)
	 * 
	 */
	public IMetamodelType createMetamodelType(
			IMetamodelTypeDescriptor descriptor) {
		String parameteredElementKind = descriptor
			.getParamValue(PARAMETERED_ELEMENT_KIND_PARAM_NAME);
		return new TemplateParameterMetamodelType(descriptor,
			parameteredElementKind);
	}

}
