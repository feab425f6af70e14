/*
 * Stand-in for GMF runtime 1.0's org.eclipse.gmf.runtime.emf.core.util.EObjectUtil: static
 * helpers to create, destroy, name and classify EObjects.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.emf.core.edit.MObjectState;
import org.eclipse.gmf.runtime.emf.core.edit.MObjectType;

/**
 * Static EObject helpers.
 */
public class EObjectUtil {

	private EObjectUtil() {
		// static only
	}

	/**
	 * A new instance of the class, made by its package's factory.
	 */
	public static EObject create(EClass eClass) {
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}

	/**
	 * Adds a new annotation with the source to the element and answers it.
	 */
	public static EAnnotation createEAnnotation(EModelElement element, String source) {
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource(source);
		element.getEAnnotations().add(annotation);
		return annotation;
	}

	/**
	 * Removes the object from its container and removes the references to it and to its
	 * contents. Does nothing for null or for an object without a container.
	 */
	public static void destroy(EObject eObject) {
		if (eObject == null || eObject.eContainer() == null) {
			return;
		}
		EcoreUtil.delete(eObject, true);
	}

	/**
	 * The object's name, or "" if it has none (never null).
	 */
	public static String getName(EObject eObject) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		Object name = feature == null ? null : eObject.eGet(feature);
		return name instanceof String ? (String) name : ""; //$NON-NLS-1$
	}

	/**
	 * CLOSED for a proxy, DETACHED for an object in no resource, otherwise OPEN.
	 */
	public static MObjectState getState(EObject eObject) {
		if (eObject.eIsProxy()) {
			return MObjectState.CLOSED;
		}
		return eObject.eResource() == null ? MObjectState.DETACHED : MObjectState.OPEN;
	}

	/**
	 * Every object is a modeling object.
	 */
	public static MObjectType getType(EObject eObject) {
		return MObjectType.MODELING;
	}
}
