/*
 * Maps classifier, property and operation element types to an interface's nested classifier, owned
 * attribute and owned operation features, so new elements of those kinds made in an interface go
 * into the matching list by default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit Helper for the type Interface.
 * The containment features for Interface 
 * 
 */
public class InterfaceEditHelper extends ClassifierEditHelper {
	public InterfaceEditHelper() {		
		getDefaultContainmentFeatures().put(UMLPackage.Literals.CLASSIFIER, UMLPackage.Literals.INTERFACE__NESTED_CLASSIFIER);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PROPERTY, UMLPackage.Literals.INTERFACE__OWNED_ATTRIBUTE);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OPERATION, UMLPackage.Literals.INTERFACE__OWNED_OPERATION);
	}
}
