package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import org.eclipse.uml2.uml.UMLPackage;

/**
 * @generated
 */
public class BehaviorEditHelper extends ClassEditHelper {

	/**
	 * @generated
	 */
	public BehaviorEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PARAMETER,
				UMLPackage.Literals.BEHAVIOR__OWNED_PARAMETER);
	}
}
