/*
 * Uses as the creation edit context for a new comment the nearest Element found from the request's
 * container by findContainerOfAnySubtype.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.common;

import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for UML comments
 */

public class CommentEditHelper
	extends ElementEditHelper
{

	@Override
	protected Object getCreationEditContext(CreateElementRequest req) {
		return EObjectContainmentUtil.findContainerOfAnySubtype(req.getContainer(),
			UMLPackage.Literals.ELEMENT);
	}

}
