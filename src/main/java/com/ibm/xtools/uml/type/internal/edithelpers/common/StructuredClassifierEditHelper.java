package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.ClassifierEditHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Namespace;

/**
 * Edit helper for structured classifiers; it limits how many structure diagrams one classifier may
 * own.
 */
public class StructuredClassifierEditHelper 
	extends ClassifierEditHelper {

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		// Cannot create a Structured class directly, subclass only
		if (createRequest.getElementType() == UMLElementTypes.STRUCTURED_CLASSIFIER) {
			// This returns an unexecutable command, not a container, so that direct creation of
			// the abstract type is blocked.
			return RMPCoreUtil.getUnexecutableCommand();
		}

		return super.getCreationEditContext(createRequest);
	}
	
	protected boolean canCreateDiagram(
			IDiagramElementType diagramType, 
			CreateElementRequest request) {
			
		// Sequence, communication and timing diagrams are always allowed, as is anything the base
		// class allows.
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		
		// Always allow creation of interaction diagrams
		if (super.canCreateDiagram(diagramType, request) || 
			diagramKind == UMLDiagramKind.SEQUENCE_LITERAL || 
			diagramKind == UMLDiagramKind.COMMUNICATION_LITERAL ||
			diagramKind == UMLDiagramKind.TIMING_LITERAL) {
		
			return true;
		}
		
		// special case to ensure only one structure diagram
		if (diagramKind == UMLDiagramKind.STRUCTURE_LITERAL)  {
			// The container is assumed to be a Namespace here.
			Namespace namespace = (Namespace) request.getContainer();
			
			List diagrams = NamespaceOperations.getOwnedDiagrams(namespace, false);
			// Diagrams of other kinds do not count: a new structure diagram is refused only if
			// an owned diagram is already a structure diagram.
			for (Iterator i = diagrams.iterator(); i.hasNext();) {
				Diagram diagram = (Diagram) i.next();
				if (diagram.getType().equals(UMLDiagramKind.STRUCTURE_LITERAL.getName())) {
		
					return false;
				}						
			} 		
		}
		else {
			// Any other diagram kind the base class refused stays refused.
			return false;
		}
		
		
		return true;
	}
}
