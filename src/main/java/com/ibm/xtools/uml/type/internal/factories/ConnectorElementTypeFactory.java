/*
 * Creates specialization types for connectors that carry both a connector kind and a stereotype
 * name. The factory reads both parameters from the descriptor. The type turns the kind name into a
 * ConnectorKind literal once, during construction, and keeps the stereotype name as a string.
 */
package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IConnectorElementType;
import com.ibm.xtools.uml.type.IStereotypedElementType;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;
import org.eclipse.uml2.uml.ConnectorKind;

public class ConnectorElementTypeFactory extends AbstractElementTypeFactory
{

	private static final String CONNECTOR_KIND_PARAM_NAME = "connectorKind"; //$NON-NLS-1$

	public static final class ConnectorSpecializationType extends
			UMLSpecializationType implements IConnectorElementType,
			IStereotypedElementType
	{

		/**
		 * Final and resolved in the constructor, so getConnectorKind never parses again.
		 */
		private final ConnectorKind connectorKind;

		/**
		 * Not final, but assigned only in the constructor.
		 */
		private String stereotypeName;

		public ConnectorSpecializationType(
				ISpecializationTypeDescriptor descriptor,
				String connectorKindName, String stereotypeName)
		{
			super(descriptor);

			// ConnectorKind.get(String) looks up the literal by its name, and a name that matches
			// no literal gives null.
			connectorKind = ConnectorKind.get(connectorKindName);
			this.stereotypeName = stereotypeName;
		}

		public ConnectorKind getConnectorKind()
		{
			return connectorKind;
		}

		public String getStereotypeName()
		{
			return stereotypeName;
		}

	}

	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor)
	{
		// The kind name and the stereotype are read separately; either may be absent from the
		// descriptor.
		String connectorKindName = descriptor
				.getParamValue(CONNECTOR_KIND_PARAM_NAME);
		String stereotypeName = descriptor.getParamValue("stereotype"); //$NON-NLS-1$
		return new ConnectorSpecializationType(descriptor, connectorKindName,
				stereotypeName);
	}
}
