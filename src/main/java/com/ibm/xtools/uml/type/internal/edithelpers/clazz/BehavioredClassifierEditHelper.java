package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Map;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for the containment features of behaviored classifiers.
 * 
 * @generated
 */
public class BehavioredClassifierEditHelper extends ClassifierEditHelper {

	/**
	 * @generated
	 */
	public BehavioredClassifierEditHelper() {
		getDefaultContainmentFeatures().put(
				UMLPackage.Literals.INTERFACE_REALIZATION,
				UMLPackage.Literals.BEHAVIORED_CLASSIFIER__INTERFACE_REALIZATION);
		getDefaultContainmentFeatures().put(
				UMLPackage.Literals.BEHAVIOR,
				UMLPackage.Literals.BEHAVIORED_CLASSIFIER__OWNED_BEHAVIOR);
		getDefaultContainmentFeatures().put(
				UMLPackage.Literals.TRIGGER,
				UMLPackage.Literals.BEHAVIORED_CLASSIFIER__OWNED_TRIGGER);
	}

	/**
	 * Made public so other edit helpers can delegate to it.
	 * 
	 * @generated NOT
	 */
	public ICommand getCreateCommand(CreateElementRequest req) {
		return super.getCreateCommand(req);
	}

	/**
	 * Made public so other edit helpers can delegate to it.
	 * 
	 * @generated NOT
	 */
	public ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Made public so other edit helpers can delegate to it.
	 * 
	 * @generated NOT
	 */
	public Map getDefaultContainmentFeatures() {
		return super.getDefaultContainmentFeatures();
	}
	
	/**
	 * Only the Activity and State Machine Diagrams can be created. Otherwise, disable diagram
	 * creation. 
	 * @generated NOT
	 */
	protected boolean canCreateDiagram(IDiagramElementType diagramType,
				CreateElementRequest request) {
			
		// Only Activity and State Machine are allowed: 
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		if (diagramKind == UMLDiagramKind.STATECHART_LITERAL ||
				diagramKind == UMLDiagramKind.ACTIVITY_LITERAL) {
			return true;
		}
		return false;
	}
}
