/*
 * Creates specialization types for diagrams. The "diagramKind" parameter from the descriptor is
 * turned into a UMLDiagramKind once, at construction, and getDiagramKind returns that value.
 * Metamodel type creation is left to the base factory.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

public class DiagramElementTypeFactory extends AbstractElementTypeFactory
{

	/**
	 * The descriptor parameter key for the diagram kind name.
	 */
	private static final String DIAGRAM_KIND_PARAM_NAME = "diagramKind"; //$NON-NLS-1$

	public static final class DiagramSpecializationType extends
			UMLSpecializationType implements IDiagramElementType
	{

		/**
		 * Final. Only the converted kind is kept, not the original string.
		 */
		private final UMLDiagramKind diagramKind;

		public DiagramSpecializationType(
				ISpecializationTypeDescriptor descriptor, String diagramKindName)
		{
			super(descriptor);

			diagramKind = UMLDiagramKind.get(diagramKindName);
		}

		public UMLDiagramKind getDiagramKind()
		{
			return diagramKind;
		}

	}

	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// The name is passed through unchanged; the conversion happens inside the type's
		// constructor.
		String diagramKindName = descriptor
				.getParamValue(DIAGRAM_KIND_PARAM_NAME);
		return new DiagramSpecializationType(descriptor, diagramKindName);
	}
}
