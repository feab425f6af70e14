/*
 * Creates specialization types for annotations. Each one records the descriptor's
 * "annotationSource" parameter, which getAnnotationSource returns. Creation of metamodel types is
 * left to the base factory.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IAnnotationElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class AnnotationElementTypeFactory extends AbstractElementTypeFactory
{

	/**
	 * The descriptor parameter key whose value becomes the annotation source.
	 */
	private static final String ANNOTATION_SOURCE_PARAM_NAME = "annotationSource"; //$NON-NLS-1$

	public static final class AnnotationSpecializationType extends
			UMLSpecializationType implements IAnnotationElementType
	{

		/**
		 * Final and set once, so the source can't change after creation. It holds whatever
		 * getParamValue returned.
		 */
		private final String source;

		public AnnotationSpecializationType(
				ISpecializationTypeDescriptor descriptor, String source)
		{
			super(descriptor);
			this.source = source;
		}

		public String getAnnotationSource()
		{
			return source;
		}
	}

	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// Note the constructor takes the descriptor first and the source second.
		String source = descriptor
				.getParamValue(ANNOTATION_SOURCE_PARAM_NAME);
		return new AnnotationSpecializationType(descriptor, source);
	}
}
