/*
 * Narrows the element types offered for a classifier template parameter: for its owned parametered
 * element and owned default, the types the inherited helper returns are filtered down to those
 * whose EClass is Classifier or a subtype, while any other feature goes straight to the inherited
 * helper.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for a Classifier TemplateParameter. Only Classifier types can
 * be nested under the Classifier template parameter.
 * 
 **/
public class ClassifierTemplateParameterEditHelper extends TemplateParameterEditHelper {

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public List getContainedValues(EObject eContainer, EReference feature) {
		if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_PARAMETERED_ELEMENT 
				|| feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_DEFAULT) {
			List values = super.getContainedValues(eContainer, feature);
			List newValues = new ArrayList();
			for (ListIterator i = values.listIterator();i.hasNext();) {
				IElementType type = (IElementType) i.next();
				// isSuperTypeOf also holds for Classifier itself, so a Class type is kept and a
				// type whose EClass is not a Classifier is dropped.
				if (UMLPackage.Literals.CLASSIFIER.isSuperTypeOf(type.getEClass())) {
					newValues.add(type);
				}
			}
			return newValues;
		}
		return super.getContainedValues(eContainer, feature);
	}
}
