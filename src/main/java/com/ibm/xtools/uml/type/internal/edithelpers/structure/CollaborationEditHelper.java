/*
 * Edit helper for Collaboration elements that treats them as structured classifiers but hands two
 * kinds of request to a BehavioredClassifierEditHelper, built lazily: interface realization
 * relationships and the creation of Behaviors. Its default containment features are the superclass
 * map with the behaviored classifier's entries copied in on the first request, and a flag keeps
 * that copy to a single time. Diagram creation also allows sequence, communication and timing
 * kinds beyond what the superclass accepts.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.BehavioredClassifierEditHelper;
import com.ibm.xtools.uml.type.internal.edithelpers.common.StructuredClassifierEditHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Map;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Delegates to the behaviored classifier edit helper once the relationship
 * context is known if creating an interface realization.
 * 
 */
public class CollaborationEditHelper
		extends StructuredClassifierEditHelper {
	/* Delegate to BehavioredClassifier for InterfaceRealization contract */
	private BehavioredClassifierEditHelper behavioredClassifierEditHelper;

	/* @see BehavioredClassifierEditHelper#getCreateRelationshipCommand(CreateRelationshipRequest) */
	@Override
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Only an exact InterfaceRealization EClass match is delegated; every other relationship
		// type stays with the structured classifier logic.
		if (req.getElementType().getEClass() == UMLPackage.Literals.INTERFACE_REALIZATION)
			return getBehavioredClassifierEditHelper()
					.getCreateRelationshipCommand(req);
		return super.getCreateRelationshipCommand(req);
	}

	/* @see BehavioredClassifierEditHelper#getCreateCommand(CreateElementRequest) */
	@Override
	protected ICommand getCreateCommand(CreateElementRequest req) {
		// Unlike the relationship check, this matches Behavior and any subtype of it, so a request
		// for an Activity or a StateMachine is also delegated.
		if (EObjectContainmentUtil.isKindAnySubtypeOfKind(req.getElementType()
			.getEClass(), UMLPackage.Literals.BEHAVIOR))
			return getBehavioredClassifierEditHelper().getCreateCommand(req);
		return super.getCreateCommand(req);
	}

	/*
	 * Whether the behaviored classifier containment features have been merged
	 */
	private boolean initialized;

	/**
	 * Merges the containment features with BehavioredClassifier helper.
	 */
	@Override
	protected Map getDefaultContainmentFeatures() {
		// The putAll writes into the map object that the superclass returns, and the final line
		// reads that map back; the flag stops the entries from being copied again on later calls.
		if (!initialized) {
			super.getDefaultContainmentFeatures().putAll(
					getBehavioredClassifierEditHelper()
							.getDefaultContainmentFeatures());
			initialized = true;
		}
		return super.getDefaultContainmentFeatures();
	}

	/**
	 * The delegate is created on first use and then reused by every delegating method.
	 */
	private BehavioredClassifierEditHelper getBehavioredClassifierEditHelper() {
		if (behavioredClassifierEditHelper == null)
			behavioredClassifierEditHelper = new BehavioredClassifierEditHelper();
		return behavioredClassifierEditHelper;
	}

	@Override
	protected boolean canCreateDiagram(IDiagramElementType diagramType, CreateElementRequest request) {
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		if (super.canCreateDiagram(diagramType, request)) {
			return true;
		}
		if (diagramKind == UMLDiagramKind.SEQUENCE_LITERAL 
				|| diagramKind == UMLDiagramKind.COMMUNICATION_LITERAL
				|| diagramKind == UMLDiagramKind.TIMING_LITERAL) {
			return true;
		}
		return false;
	}

}
