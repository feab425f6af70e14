package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import java.util.Map;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * @generated
 */
public class EnumerationEditHelper
	extends ClassifierEditHelper {

	public EnumerationEditHelper() {
		Map containerFeatures = getDefaultContainmentFeatures();
		containerFeatures.put(UMLPackage.eINSTANCE.getEnumerationLiteral(), UMLPackage.eINSTANCE.getEnumeration_OwnedLiteral());
	}
}
