/*
 * Checks whether an instance specification has a classifier of a kind given as a GMF element-type
 * id in the expected value.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The instance specification property tester
 */
public class InstanceSpecificationPropertyTester extends PropertyTester {

	private static final String INSTANCE_SPEC_KIND_PROPERTY = "instanceSpecKind"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Element element = (Element) receiver;

		if (property.equals(INSTANCE_SPEC_KIND_PROPERTY)) {
			// Only the resolved type's EClass is used in the comparison below.
			IElementType subjectType = ElementTypeRegistry.getInstance().getType(
				(String) expectedValue);
			
			// An exact EClass check, so subclasses such as EnumerationLiteral never match.
			if( element.eClass() == UMLPackage.eINSTANCE.getInstanceSpecification() ) {
				List<Classifier> classifiers =  ((InstanceSpecification)element).getClassifiers();
				
				for(EObject classifier : classifiers) {
					// Also exact: a classifier whose EClass is a subclass does not count. One
					// matching classifier is enough.
					if( classifier.eClass().equals(subjectType.getEClass()) ) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
