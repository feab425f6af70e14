/*
 * Answers three element tests: whether a named stereotype is applied, whether the element lies in
 * a profile resource, and whether the element is held by a named feature of its container.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import com.ibm.xtools.uml.msl.internal.operations.ProfileOperations;

import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.uml.Element;

public class ElementPropertyTester
		extends PropertyTester {

	private static final String APPLIED_STEREOTYPE_PROPERTY = "appliedStereotype"; //$NON-NLS-1$

	private static final String CONTAINED_IN_PROFILE_PROPERTY = "containedInProfile"; //$NON-NLS-1$
	
	private static final String CONTAINER_REFERENCE_FEATURE_PROPERTY = "containerReferenceFeature"; //$NON-NLS-1$

	public ElementPropertyTester() {
		super();
	}

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Element element = (Element) receiver;

		if (property.equals(APPLIED_STEREOTYPE_PROPERTY)) {
			// getAppliedStereotype takes a qualified name such as "MyProfile::MyStereo" and
			// returns null when no applied stereotype has that name.
			return element.getAppliedStereotype((String) expectedValue) != null;
		} else if (property.equals(CONTAINED_IN_PROFILE_PROPERTY)) {
			return ProfileOperations.isProfileResource(element);
		} else if (property.equals(CONTAINER_REFERENCE_FEATURE_PROPERTY)) {
		    EObject container = element.eContainer();
		    if(container != null) {
		        // The expected value names a feature of the container's EClass, for example
		        // "ownedAttribute"; a name it lacks gives null and false.
		        EStructuralFeature feature = container.eClass().getEStructuralFeature((String)expectedValue);
		        if(feature != null) {
		            Object value = container.eGet(feature);
		            // Many-valued features arrive as a List, so membership is tested;
		            // single-valued ones must equal the element.
		            if(value instanceof List) {
		                return ((List<?>)value).contains(element);
		            }
		            return element.equals(value);
		        }
		    }
		}
		return false;
	}
}
