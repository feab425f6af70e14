/*
 * For a template parameter's owned parametered element and owned default, the only type offered is
 * Operation. Every other feature defers to the superclass.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementTypes;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.UMLPackage;

public class OperationTemplateParameterEditHelper
	extends TemplateParameterEditHelper {

	public List getContainedValues(EObject eContainer, EReference feature) {
		if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_PARAMETERED_ELEMENT
				|| feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_DEFAULT) {
			// Both features get the same one-element list.
			return Arrays.asList(new IElementType[]{UMLElementTypes.OPERATION});
		}
		return super.getContainedValues(eContainer, feature);
	}

}
