/*
 * Narrows the element types offered for a template parameter's owned parametered element and owned
 * default to five connectable kinds, and defers every other feature to the inherited helper.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementTypes;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.UMLPackage;

public class ConnectableElementTemplateParameterEditHelper
		extends TemplateParameterEditHelper {

	public List getContainedValues(EObject eContainer, EReference feature) {
		if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_PARAMETERED_ELEMENT
				|| feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_DEFAULT) {
			// Both features get the same list; Arrays.asList returns a fixed-size view, so callers
			// cannot add to it.
			return Arrays.asList(new IElementType[] { UMLElementTypes.PARAMETER,
					UMLElementTypes.ATTRIBUTE, UMLElementTypes.EXTENSION_END,
					UMLElementTypes.PORT, UMLElementTypes.VARIABLE });
		}
		return super.getContainedValues(eContainer, feature);
	}

}
