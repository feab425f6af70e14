package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Creates a required interface on a port, used by the port's type through a
 * usage owned by the package that contains the port.
 */
public class RequiredInterfaceEditHelper
		extends InterfaceSpecializationEditHelper {

	@Override
	protected IElementType getInterfaceSpecializationType() {
		return UMLElementTypes.REQUIRED_INTERFACE;
	}

	@Override
	protected IElementType getRelationshipType() {
		return UMLElementTypes.USAGE;
	}

	@Override
	protected EObject getRelationshipOwner(CreateElementRequest req) {
		Object port = req
				.getParameter("uml.providedOrRequiredInterface.port"); //$NON-NLS-1$
		if (port instanceof Port) {
			// The usage is owned by the nearest package around the port; when there is none, the
			// owner is null.
			return EObjectContainmentUtil.findContainerOfAnySubtype(
					(Port) port, UMLPackage.Literals.PACKAGE);
		}
		return null;
	}
}
