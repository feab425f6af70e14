package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Port;

/**
 * Creates a provided interface on a port, realized by the port's type through
 * an interface realization owned by that type.
 */
public class ProvidedInterfaceEditHelper
		extends InterfaceSpecializationEditHelper {

	@Override
	protected IElementType getInterfaceSpecializationType() {
		return UMLElementTypes.PROVIDED_INTERFACE;
	}

	@Override
	protected IElementType getRelationshipType() {
		return UMLElementTypes.INTERFACE_REALIZATION;
	}

	@Override
	protected EObject getRelationshipOwner(CreateElementRequest req) {
		Object port = req
				.getParameter("uml.providedOrRequiredInterface.port"); //$NON-NLS-1$
		if (port instanceof Port) {
			// The realization is owned by the port's type, the same element that realizes the
			// interface.
			return ((Port) port).getType();
		}
		return null;
	}
}
