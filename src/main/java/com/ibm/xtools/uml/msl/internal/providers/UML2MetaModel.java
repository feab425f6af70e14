package com.ibm.xtools.uml.msl.internal.providers;

import com.ibm.xtools.uml.msl.internal.util.UMLResourceUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Metamodel rules of UML models.
 */
public class UML2MetaModel {

	private static final UML2MetaModel INSTANCE = new UML2MetaModel();

	private UML2MetaModel() {
	}

	public static UML2MetaModel getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether the object may be destroyed. Unresolved objects, objects without a container (the
	 * roots of models), objects in no resource (already destroyed) and objects of read-only
	 * libraries may not.
	 */
	public boolean canDestroy(EObject eObject) {
		// The null check comes first; after it, any one failed condition is enough to refuse.
		return eObject != null && !eObject.eIsProxy() && eObject.eContainer() != null
			&& eObject.eResource() != null && !UMLResourceUtil.isInSystemResource(eObject);
	}
}
