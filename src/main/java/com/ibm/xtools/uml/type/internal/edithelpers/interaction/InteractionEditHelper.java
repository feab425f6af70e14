/*
 * Decides which diagrams may be created under an Interaction and where new Interactions are
 * edited. Only sequence and communication diagrams are allowed, and the Interaction may hold at
 * most one of each kind. The edit context is found by searching the containment hierarchy.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.interaction;

import com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.BehaviorEditHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for Interaction
 */
public class InteractionEditHelper
    extends BehaviorEditHelper {

    protected boolean canCreateDiagram(IDiagramElementType diagramType, CreateElementRequest request) {
        UMLDiagramKind diagramKind = diagramType.getDiagramKind();
        if (diagramKind != UMLDiagramKind.SEQUENCE_LITERAL && diagramKind != UMLDiagramKind.COMMUNICATION_LITERAL) {
            return false;
        }

        // The cast assumes the request's container is a Namespace; any other container would throw
        // ClassCastException.
        Namespace namespace = (Namespace) request.getContainer();
        List diagrams = NamespaceOperations.getOwnedDiagrams(namespace, false);

        // For example, an Interaction that already owns one sequence and one communication diagram
        // returns false here for either kind.
        if (diagrams.size() > 1) {
            return false;
        }

        if (diagrams.size() == 1) {
            Diagram diagram = (Diagram) diagrams.get(0);

            // Diagram types are compared by the kind's name string. For example, an existing
            // sequence diagram plus a communication request matches neither test, so creation is
            // allowed.
            if (diagram.getType().equals(UMLDiagramKind.COMMUNICATION_LITERAL.getName()) &&
                diagramKind == UMLDiagramKind.COMMUNICATION_LITERAL) {
                return false;
            }
            if (diagram.getType().equals(UMLDiagramKind.SEQUENCE_LITERAL.getName()) &&
                diagramKind == UMLDiagramKind.SEQUENCE_LITERAL) {
                return false;
            }
        }

        return true;
    }

    /**
     * Get edit context. The edit context is always the first BehavioredClassifier or TemplateParameter in the
     * containment hierarchy.
     */
    protected Object getCreationEditContext(CreateElementRequest createRequest) {
        EObject container = createRequest.getContainer();
        EClass eClasses[] = new EClass[] {
            UMLPackage.Literals.BEHAVIORED_CLASSIFIER, UMLPackage.Literals.TEMPLATE_PARAMETER
        };
        // Subtypes of either EClass also match.
        return EObjectContainmentUtil.findContainerOfAnySubtypes(container, eClasses);
    }
}
