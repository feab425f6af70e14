package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.edithelpers.common.StructuredClassifierEditHelper;

import java.util.Map;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * @generated
 */
public class ClassEditHelper extends StructuredClassifierEditHelper {

	/**
	 * Delegate for behaviored classifier features
	 * 
	 * @generated
	 */
	private BehavioredClassifierEditHelper behavioredClassifierEditHelper;

	/**
	 * Delegate for encapsulated classifier features
	 * 
	 * @generated
	 */
	private EncapsulatedClassifierEditHelper encapsulatedClassifierEditHelper;

	/**
	 * Whether the delegates' containment features have been merged in
	 * 
	 * @generated
	 */
	private boolean initialized;

	/**
	 * @generated
	 */
	public ClassEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.CLASSIFIER,
				UMLPackage.Literals.CLASS__NESTED_CLASSIFIER);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OPERATION,
				UMLPackage.Literals.CLASS__OWNED_OPERATION);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PROPERTY,
				UMLPackage.Literals.STRUCTURED_CLASSIFIER__OWNED_ATTRIBUTE);
	}

	/**
	 * @generated
	 */
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (req.getElementType().getEClass() == UMLPackage.Literals.INTERFACE_REALIZATION) {
			return behavioredClassifierEditHelper.getCreateRelationshipCommand(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	protected ICommand getCreateCommand(CreateElementRequest req) {
		if (EObjectContainmentUtil.isKindAnySubtypeOfKind(req.getElementType().getEClass(),
				UMLPackage.Literals.BEHAVIOR)) {
			return behavioredClassifierEditHelper.getCreateCommand(req);
		}
		return super.getCreateCommand(req);
	}

	/**
	 * @generated
	 */
	protected Map getDefaultContainmentFeatures() {
		if (!initialized) {
			super.getDefaultContainmentFeatures().putAll(
					getBehavioredClassifierEditHelper().getDefaultContainmentFeatures());
			super.getDefaultContainmentFeatures().putAll(
					getEncapsulatedClassifierEditHelper().getDefaultContainmentFeatures());
			initialized = true;
		}
		return super.getDefaultContainmentFeatures();
	}

	/**
	 * @generated
	 */
	private BehavioredClassifierEditHelper getBehavioredClassifierEditHelper() {
		if (behavioredClassifierEditHelper == null) {
			behavioredClassifierEditHelper = new BehavioredClassifierEditHelper();
		}
		return behavioredClassifierEditHelper;
	}

	/**
	 * @generated
	 */
	private EncapsulatedClassifierEditHelper getEncapsulatedClassifierEditHelper() {
		if (encapsulatedClassifierEditHelper == null) {
			encapsulatedClassifierEditHelper = new EncapsulatedClassifierEditHelper();
		}

		return encapsulatedClassifierEditHelper;
	}
	
}
