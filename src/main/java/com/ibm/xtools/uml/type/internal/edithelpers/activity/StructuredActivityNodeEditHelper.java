/*
 * Sets up structured activity nodes as containers: new edges, nodes and variables created inside
 * one go to its edge, node and variable lists by default. Only activity diagrams may be created
 * beneath it. A request to create a generic activity edge is rewritten into a request for the
 * concrete edge type that suits its source and target before the parent helper builds the command.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.util.ActivityUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.UMLPackage;

public class StructuredActivityNodeEditHelper
		extends ActivityNodeEditHelper {

	public StructuredActivityNodeEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getActivityEdge(),
			UMLPackage.eINSTANCE.getStructuredActivityNode_Edge());
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getActivityNode(),
			UMLPackage.eINSTANCE.getStructuredActivityNode_Node());
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getVariable(),
			UMLPackage.eINSTANCE.getStructuredActivityNode_Variable());
	}

	protected boolean canCreateDiagram(IDiagramElementType diagramType, CreateElementRequest request) {
		UMLDiagramKind kind = diagramType.getDiagramKind();
		if (kind == UMLDiagramKind.ACTIVITY_LITERAL) {
			return true;
		}
		return false;
	}
	
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req){
		if(UMLElementTypes.ACTIVITY_EDGE.equals(req.getElementType())){
			EObject source = req.getSource();
			EObject target = req.getTarget();
			// ActivityUtil chooses the concrete edge type from the two ends. The rebuilt request
			// keeps the original container, containment feature and client context, so only the
			// element type changes.
			IElementType elementType = ActivityUtil.getCreateActivityEdgeRequestType(source, target);
			CreateRelationshipRequest r = new CreateRelationshipRequest(req.getContainer(), source, target, elementType, req.getContainmentFeature());
			r.setClientContext(req.getClientContext());
			return super.getCreateRelationshipCommand(r);
		}
		return super.getCreateRelationshipCommand(req);
	}
}
