/*
 * Resolves UML diagram element types from the GMF element type registry by id, once, when the
 * class is first initialized. Each constant is fetched with getElementType and cast to the
 * interface its callers use, so the types must be registered before any field here is touched. One
 * general diagram constant is cast to IMetamodelType, and every other constant to
 * IDiagramElementType, whose getDiagramKind tells the kinds apart.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeEnumerator;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;

/**
 * Extending AbstractElementTypeEnumerator gives these static fields its getElementType lookup by
 * id.
 */
public class NotationElementTypes extends AbstractElementTypeEnumerator {

	/**
	 * Cast to IMetamodelType, so a registered type of another kind makes class initialization fail
	 * with a ClassCastException wrapped in an ExceptionInInitializerError.
	 */
	public static final IMetamodelType DIAGRAM = (IMetamodelType) getElementType("com.ibm.xtools.umlnotation.umldiagram"); //$NON-NLS-1$
	
	/**
	 * A null lookup result passes the cast and leaves the field null, while a type that is not an
	 * IDiagramElementType fails it.
	 */
	public static final IDiagramElementType CLASS_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.classDiagram"); //$NON-NLS-1$
	
	public static final IDiagramElementType ACTIVITY_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.activityDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType DEPLOYMENT_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.deploymentDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType COMPONENT_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.componentDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType USE_CASE_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.usecaseDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType STATE_CHART_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.statechartDiagram"); //$NON-NLS-1$

    public static final IDiagramElementType STRUCTURE_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.structureDiagram"); //$NON-NLS-1$

    public static final IDiagramElementType FREEFORM_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.freeformDiagram"); //$NON-NLS-1$

	/**
	 * The sequence diagram id is exposed under the sequence role name.
	 */
	public static final IDiagramElementType SEQUENCE_ROLE_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.sequenceDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType COMMUNICATION_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.communicationDiagram"); //$NON-NLS-1$
	
	public static final IDiagramElementType OBJECT_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.objectDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType INTERACTION_OVERVIEW_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.interactionOverviewDiagram"); //$NON-NLS-1$

	public static final IDiagramElementType TIMING_DIAGRAM = (IDiagramElementType) getElementType("org.eclipse.gmf.runtime.notation.timingDiagram"); //$NON-NLS-1$

}
