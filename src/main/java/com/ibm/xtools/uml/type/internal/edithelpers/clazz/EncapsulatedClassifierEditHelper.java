package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import java.util.Map;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper that makes the owned attributes the default containment
 * feature for ports.
 * @generated
 */
public class EncapsulatedClassifierEditHelper
	extends ClassifierEditHelper {

	public EncapsulatedClassifierEditHelper() {
		Map containerFeatures = getDefaultContainmentFeatures();
		containerFeatures.put(UMLPackage.eINSTANCE.getPort(), UMLPackage.eINSTANCE.getStructuredClassifier_OwnedAttribute());
	}
	/**
	 * @generated
	 */
	protected Map getDefaultContainmentFeatures() {
		return super.getDefaultContainmentFeatures();
	}

}
