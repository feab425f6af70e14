/*
 * Gives the UML element types one static handle each, looked up by id from the GMF element type
 * registry. Every constant is resolved once, in declaration order, when the class is first loaded.
 * The static block then fills a name-to-type map that reuses those constants, so it relies on all
 * of them being assigned first. Several names point to the same type, and a few point to diagram
 * types held in NotationElementTypes. Three helpers list the types bound to the UML client
 * context, and one turns an element type into the id of its EClass.
 */
package com.ibm.xtools.uml.type;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.core.util.PackageUtil;
import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeEnumerator;
import org.eclipse.gmf.runtime.emf.type.core.ClientContextManager;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

/**
 * Only static members are declared here, so callers use the class name and never build an
 * instance. Extending AbstractElementTypeEnumerator is what makes its static
 * getElementType(String) callable unqualified in every field initializer below. Interfaces such as
 * IStereotypedElementType, IActivityNodeElementType and IInstanceElementType are not imported, so
 * they resolve in this same package.
 */
public class UMLElementTypes extends AbstractElementTypeEnumerator {

	/**
	 * Resolved once at class load, before any element type constant. getAllTypes,
	 * getMetamodelTypes and getSpecializationTypes all pass this context to the registry, so what
	 * they return depends on which types are bound to this context id. Any call to one of those
	 * methods first triggers class initialization, so this field is already assigned when they
	 * read it.
	 */
	public static final IClientContext UML_CLIENT_CONTEXT = ClientContextManager
		.getInstance().getClientContext("com.ibm.xtools.uml.type.context"); //$NON-NLS-1$

	/**
	 * Each constant follows the same pattern: getElementType looks the id up and the result is
	 * cast to the interface the rest of the code expects. A null result passes any cast and leaves
	 * the constant null. A registered type that does not implement the cast interface throws
	 * ClassCastException during static initialization, which fails class loading for every later
	 * user of this class. This constant is never put into the name map, so getTypeByConstantName
	 * cannot reach it.
	 */
	public static final IMetamodelType ANNOTATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.annotation");

	public static final IMetamodelType COMMENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.comment");

	public static final IMetamodelType CONSTRAINT = (IMetamodelType) getElementType("com.ibm.xtools.uml.constraint");
	
	/**
	 * Reachable through the map under DATA_TYPE only, and referenced there by this field, so it
	 * must stay declared above the static block.
	 */
	public static final IMetamodelType DATA_TYPE = (IMetamodelType) getElementType("com.ibm.xtools.uml.dataType");

	public static final IMetamodelType ENCAPSULATED_CLASSIFIER = (IMetamodelType) getElementType("com.ibm.xtools.uml.encapsulatedClassifier");

	/**
	 * Mapped under EXPRESSION and EXPRESSION_DEFAULT_VALUE. Both names return this same object.
	 */
	public static final IMetamodelType EXPRESSION = (IMetamodelType) getElementType("com.ibm.xtools.uml.expression");

	public static final IMetamodelType INSTANCE_VALUE = (IMetamodelType) getElementType("com.ibm.xtools.uml.instanceValue");
	
	/**
	 * Three map names lead here: LITERAL_BOOLEAN, BOOLEAN_TEMPLATE_PARAMETER and
	 * LITERAL_BOOLEAN_DEFAULT_VALUE. Changing this id changes what all three return.
	 */
	public static final IMetamodelType LITERAL_BOOLEAN = (IMetamodelType) getElementType("com.ibm.xtools.uml.literalBoolean");

	/**
	 * Four map names share this type: LITERAL_INTEGER, INTEGER_TEMPLATE_PARAMETER,
	 * LITERAL_INTEGER_DEFAULT_VALUE and LITERAL_INTEGER_MUTIPLICITY_LOWER_VALUE. Lookups must use
	 * each name spelled exactly as it is written there.
	 */
	public static final IMetamodelType LITERAL_INTEGER = (IMetamodelType) getElementType("com.ibm.xtools.uml.literalInteger");

	public static final IMetamodelType LITERAL_NULL = (IMetamodelType) getElementType("com.ibm.xtools.uml.literalNull");

	public static final IMetamodelType LITERAL_STRING = (IMetamodelType) getElementType("com.ibm.xtools.uml.literalString");

	/**
	 * Like LITERAL_INTEGER, this type is the value of four map names, including
	 * NATURAL_TEMPLATE_PARAMETER and LITERAL_UNLIMITED_NATURAL_MUTIPLICITY_UPPER.
	 */
	public static final IMetamodelType LITERAL_UNLIMITED_NATURAL = (IMetamodelType) getElementType("com.ibm.xtools.uml.literalUnlimitedNatural");

	/**
	 * Cast to ISpecializationType rather than IMetamodelType. The registered type for this id must
	 * be a specialization, or class loading fails at this cast.
	 */
	public static final ISpecializationType LOCAL_PRECONDITION_CONSTRAINT =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.localPrecondition");

	public static final ISpecializationType LOCAL_POSTCONDITION_CONSTRAINT =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.localPostcondition");

	public static final IMetamodelType MODEL = (IMetamodelType) getElementType("com.ibm.xtools.uml.model");

	public static final IMetamodelType OPAQUE_EXPRESSION = (IMetamodelType) getElementType("com.ibm.xtools.uml.opaqueExpression");

	/**
	 * PARAMETERABLE_ELEMENT, CONNECTABLE_ELEMENT, ENCAPSULATED_CLASSIFIER and
	 * STRUCTURED_CLASSIFIER get no key in the name map. They are reachable only through the fields
	 * themselves or the registry lists.
	 */
	public static final IMetamodelType PARAMETERABLE_ELEMENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.parameterableElement");

	public static final IMetamodelType CONNECTABLE_ELEMENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.connectableElement");	
	
	public static final IMetamodelType PRIMITIVE_TYPE = (IMetamodelType) getElementType("com.ibm.xtools.uml.primitiveType");

	/**
	 * Cast to IAnnotationElementType from this package. It is the only constant of that interface
	 * here, and it is mapped under SHORTCUT.
	 */
	public static final IAnnotationElementType SHORTCUT = (IAnnotationElementType) getElementType("com.ibm.xtools.uml.shortcut");

	public static final IMetamodelType STRING_EXPRESSION = (IMetamodelType) getElementType("com.ibm.xtools.uml.stringExpression");

	public static final IMetamodelType STRUCTURED_CLASSIFIER = (IMetamodelType) getElementType("com.ibm.xtools.uml.structuredClassifier");

	/**
	 * URL and URL_LINK are cast to IStereotypedElementType. The map keys them under their own
	 * field names.
	 */
	public static final IStereotypedElementType URL = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.url");

	public static final IStereotypedElementType URL_LINK = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.urlLink");
	
	/**
	 * Not put into the name map. Callers that resolve types by constant name will get null for
	 * INFORMATION_FLOW, although INFORMATION_ITEM is mapped.
	 */
	public static final IMetamodelType INFORMATION_FLOW =	(IMetamodelType )getElementType("com.ibm.xtools.uml.informationFlow");

	public static final IMetamodelType EXTENSION = (IMetamodelType) getElementType("com.ibm.xtools.uml.extension");
	
	public static final IMetamodelType EXTENSION_END =  (IMetamodelType) getElementType("com.ibm.xtools.uml.extensionEnd");
	
	public static final IMetamodelType PROFILE = (IMetamodelType) getElementType("com.ibm.xtools.uml.profile");

	public static final IMetamodelType PROFILE_APPLICATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.profileApplication");

	/**
	 * EXTENSION, EXTENSION_END, PROFILE, PROFILE_APPLICATION and STEREOTYPE are each mapped once,
	 * under their field names.
	 */
	public static final IMetamodelType STEREOTYPE = (IMetamodelType) getElementType("com.ibm.xtools.uml.stereotype");

	public static final IMetamodelType ABSTRACTION = (IMetamodelType) getElementType("com.ibm.xtools.uml.abstraction");

	public static final IStereotypedElementType ABSTRACTION_REFINE = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.abstractionRefine");

	public static final IStereotypedElementType ABSTRACTION_TRACE = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.abstractionTrace");

	/**
	 * The id ends in property, not attribute. The map offers this type under both ATTRIBUTE and
	 * ATTRIBUTE_TEMPLATE_PARAMETER.
	 */
	public static final IMetamodelType ATTRIBUTE = (IMetamodelType) getElementType("com.ibm.xtools.uml.property");

	/**
	 * Mapped under CLASS and CLASS_TEMPLATE_PARAMETER. COMPONENT, INTERFACE and PACKAGE follow the
	 * same two-name pattern below.
	 */
	public static final IMetamodelType CLASS = (IMetamodelType) getElementType("com.ibm.xtools.uml.class");

	public static final IMetamodelType OPAQUE_BEHAVIOR = (IMetamodelType) getElementType("com.ibm.xtools.uml.opaqueBehavior");

	public static final IMetamodelType COMPONENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.component");

	public static final IMetamodelType DEPENDENCY = (IMetamodelType) getElementType("com.ibm.xtools.uml.dependency");

	public static final IStereotypedElementType DERIVED_ABSTRACTION = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.derivedAbstraction");

	public static final IMetamodelType ELEMENT_IMPORT = (IMetamodelType) getElementType("com.ibm.xtools.uml.elementImport");

	public static final IMetamodelType ENUMERATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.enumeration");

	public static final IMetamodelType ENUMERATION_LITERAL = (IMetamodelType) getElementType("com.ibm.xtools.uml.enumerationLiteral");

	public static final IMetamodelType GENERALIZATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.generalization");

	/**
	 * The map holds this type under two names, INTERFACE_REALIZATION and IMPLEMENT.
	 * getTypeByConstantName("IMPLEMENT") therefore returns this object.
	 */
	public static final IMetamodelType INTERFACE_REALIZATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.interfaceRealization");

	public static final IMetamodelType COMPONENT_REALIZATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.componentRealization");

	public static final IMetamodelType INTERFACE = (IMetamodelType) getElementType("com.ibm.xtools.uml.interface");

	public static final IStereotypedElementType INSTANTIATE = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.instantiate");

	public static final IMetamodelType OPERATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.operation");

	public static final ISpecializationType OPERATION_BODY_CONSTRAINT =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.operationBodycondition");

	public static final ISpecializationType OPERATION_POSTCONDITION_CONSTRAINT =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.operationPostcondition");

	public static final ISpecializationType OPERATION_PRECONDITION_CONSTRAINT =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.operationPrecondition");

	/**
	 * Reached by the map names PARAMETER and OPERATION_PARAMETER.
	 */
	public static final IMetamodelType PARAMETER = (IMetamodelType) getElementType("com.ibm.xtools.uml.parameter");

	public static final IMetamodelType PACKAGE = (IMetamodelType) getElementType("com.ibm.xtools.uml.package");

	public static final IMetamodelType PACKAGE_IMPORT = (IMetamodelType) getElementType("com.ibm.xtools.uml.packageImport");

	public static final IMetamodelType PACKAGE_MERGE = (IMetamodelType) getElementType("com.ibm.xtools.uml.packageMerge");

	/**
	 * QUALIFIER has no map key. The only map name containing QUALIFIER belongs to
	 * READ_LINK_OBJECT_END_QUALIFIER_ACTION.
	 */
	public static final ISpecializationType QUALIFIER = (ISpecializationType) getElementType("com.ibm.xtools.uml.qualifier");

	public static final IMetamodelType REALIZATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.realization");

	public static final IMetamodelType RECEPTION = (IMetamodelType) getElementType("com.ibm.xtools.uml.reception");

	/**
	 * A specialization type, mapped as RETURN_RESULT.
	 */
	public static final ISpecializationType RETURN_RESULT = (ISpecializationType) getElementType("com.ibm.xtools.uml.returnResult");

	public static final IMetamodelType SIGNAL = (IMetamodelType) getElementType("com.ibm.xtools.uml.signal");

	public static final IMetamodelType SUBSTITUTION = (IMetamodelType) getElementType("com.ibm.xtools.uml.substitution");

	public static final IStereotypedElementType SUBSYSTEM = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.subsystem");

	public static final IMetamodelType USAGE = (IMetamodelType) getElementType("com.ibm.xtools.uml.usage");

	/**
	 * USAGE_CALL, USAGE_CREATE, USAGE_SEND and USAGE_RESPONSIBILITY are stereotyped types. Each is
	 * mapped under its own field name.
	 */
	public static final IStereotypedElementType USAGE_CALL = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.usageCall");

	public static final IStereotypedElementType USAGE_CREATE = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.usageCreate");

	public static final IStereotypedElementType USAGE_SEND = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.usageSend");

	public static final IStereotypedElementType USAGE_RESPONSIBILITY = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.usageResponsibility");

	public static final IMetamodelType ARTIFACT = (IMetamodelType) getElementType("com.ibm.xtools.uml.artifact");

	/**
	 * The map stores this type under DEPLOY, not DEPLOYMENT. getTypeByConstantName("DEPLOYMENT")
	 * returns null.
	 */
	public static final IMetamodelType DEPLOYMENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.deployment");

	public static final IMetamodelType DEPLOYMENT_SPECIFICATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.deploymentSpecification");

	public static final IMetamodelType DEVICE = (IMetamodelType) getElementType("com.ibm.xtools.uml.device");

	public static final IMetamodelType EXECUTION_ENVIRONMENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.executionEnvironment");

	public static final IMetamodelType MANIFESTATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.manifestation");

	public static final IMetamodelType NODE = (IMetamodelType) getElementType("com.ibm.xtools.uml.node");

	public static final IMetamodelType CALL_EVENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.callEvent");

	public static final IMetamodelType CHANGE_EVENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.changeEvent");

	/**
	 * COMPOSITE_STATE, ORTHOGONAL_STATE and SUBMACHINE_STATE are cast to IStateElementType. The
	 * plain STATE and FINAL_STATE constants are cast to IMetamodelType.
	 */
	public static final IStateElementType COMPOSITE_STATE = (IStateElementType) getElementType("com.ibm.xtools.uml.compositeState");

	/**
	 * Mapped twice, under CONNECTION_POINT_REFERENCE and CONNECTION_POINT_REFERENCE_UI.
	 */
	public static final IMetamodelType CONNECTION_POINT_REFERENCE = (IMetamodelType) getElementType("com.ibm.xtools.uml.connectionPointReference");

	public static final IMetamodelType FINAL_STATE = (IMetamodelType) getElementType("com.ibm.xtools.uml.finalState");

	public static final IStateElementType ORTHOGONAL_STATE = (IStateElementType) getElementType("com.ibm.xtools.uml.orthogonalState");

	public static final IMetamodelType PSEUDOSTATE = (IMetamodelType) getElementType("com.ibm.xtools.uml.pseudostate");

	/**
	 * The nine pseudostate kinds below are cast to IPseudostateElementType, while PSEUDOSTATE
	 * itself is a metamodel type. All nine are mapped by field name, but PSEUDOSTATE is not.
	 */
	public static final IPseudostateElementType PSEUDOSTATE_CHOICE_POINT = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateChoicePoint");

	public static final IPseudostateElementType PSEUDOSTATE_DEEP_HISTORY = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateDeepHistory");

	public static final IPseudostateElementType PSEUDOSTATE_ENTRY_POINT = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateEntryPoint");

	public static final IPseudostateElementType PSEUDOSTATE_EXIT_POINT = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateExitPoint");

	public static final IPseudostateElementType PSEUDOSTATE_FORK = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateFork");

	public static final IPseudostateElementType PSEUDOSTATE_INITIAL = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateInitial");

	public static final IPseudostateElementType PSEUDOSTATE_JOIN = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateJoin");

	public static final IPseudostateElementType PSEUDOSTATE_JUNCTION = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateJunction");

	public static final IPseudostateElementType PSEUDOSTATE_SHALLOW_HISTORY = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateShallowHistory");

	public static final IPseudostateElementType PSEUDOSTATE_TERMINATE = (IPseudostateElementType) getElementType("com.ibm.xtools.uml.pseudostateTerminate");

	public static final IMetamodelType REGION = (IMetamodelType) getElementType("com.ibm.xtools.uml.region");

	public static final IMetamodelType STATE = (IMetamodelType) getElementType("com.ibm.xtools.uml.state");

	public static final IMetamodelType STATE_MACHINE = (IMetamodelType) getElementType("com.ibm.xtools.uml.stateMachine");
	
	/**
	 * Like ACTIVITY_METHOD, INTERACTION_METHOD and INTERACTION_OVERVIEW_METHOD, this
	 * specialization has no map key.
	 */
	public static final ISpecializationType STATE_MACHINE_METHOD = (ISpecializationType) getElementType("com.ibm.xtools.uml.stateMachineMethod");  //$NON-NLS-1$

	public static final IStateElementType SUBMACHINE_STATE = (IStateElementType) getElementType("com.ibm.xtools.uml.submachineState");

	public static final IMetamodelType SIGNAL_EVENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.signalEvent");

	public static final IMetamodelType ANY_RECEIVE_EVENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.anyReceiveEvent");

	public static final IMetamodelType TIME_EXPRESSION = (IMetamodelType) getElementType("com.ibm.xtools.uml.timeExpression");

	public static final IMetamodelType TIME_EVENT = (IMetamodelType) getElementType("com.ibm.xtools.uml.timeEvent");

	public static final IMetamodelType TRANSITION = (IMetamodelType) getElementType("com.ibm.xtools.uml.transition");

	public static final ISpecializationType TRANSITION_EFFECT = (ISpecializationType) getElementType("com.ibm.xtools.uml.transitionEffect");

	public static final ISpecializationType TRANSITION_GUARD = (ISpecializationType) getElementType("com.ibm.xtools.uml.transitionGuard");

	/**
	 * A metamodel type, unlike the two transition specializations above it. TRANSITION_EFFECT and
	 * TRANSITION_GUARD are mapped, but TRANSITION_TRIGGER is not.
	 */
	public static final IMetamodelType TRANSITION_TRIGGER = (IMetamodelType) getElementType("com.ibm.xtools.uml.transitionTrigger");       

	/**
	 * Its id uses a dotted suffix, and the IO_ node and flow types below share that dotted prefix
	 * in their ids. The map holds it as INTERACTION_OVERVIEW.
	 */
	public static final ISpecializationType INTERACTION_OVERVIEW = (ISpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview");
	
	public static final ISpecializationType INTERACTION_OVERVIEW_METHOD = (ISpecializationType) getElementType("com.ibm.xtools.uml.interactionOverviewMethod");
	
	// Interaction Overview Diagram elements
	public static final IActivityNodeSpecializationType CALL_INTERACTION_ACTION = (IActivityNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.callInteractionAction"); //$NON-NLS-1$
	
	/**
	 * Kept apart from CONTROL_FLOW: it is cast to IActivityEdgeSpecializationType, and the map
	 * holds it as IO_CONTROL_FLOW. The IO_ control nodes below are IControlNodeSpecializationType
	 * and map under their IO_ names.
	 */
	public static final IActivityEdgeSpecializationType IO_CONTROL_FLOW = (IActivityEdgeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.controlFlow"); //$NON-NLS-1$
	
	public static final IControlNodeSpecializationType IO_MERGE_NODE = (IControlNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.mergeNode"); //$NON-NLS-1$
	
	public static final IControlNodeSpecializationType IO_FORK_NODE = (IControlNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.forkNode"); //$NON-NLS-1$

	public static final IControlNodeSpecializationType IO_JOIN_NODE = (IControlNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.joinNode"); //$NON-NLS-1$

	public static final IControlNodeSpecializationType IO_DECISION_NODE = (IControlNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.decisionNode"); //$NON-NLS-1$

	public static final IControlNodeSpecializationType IO_INITIAL_NODE = (IControlNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.initialNode"); //$NON-NLS-1$

	public static final IControlNodeSpecializationType IO_ACTIVITY_FINAL_NODE = (IControlNodeSpecializationType) getElementType("com.ibm.xtools.uml.interaction.overview.activityFinalNode"); //$NON-NLS-1$

	public static final IMetamodelType ACTIVITY = (IMetamodelType) getElementType("com.ibm.xtools.uml.activity");

	public static final ISpecializationType ACTIVITY_METHOD = (ISpecializationType) getElementType("com.ibm.xtools.uml.activityMethod");

	/**
	 * ACTIVITY_EDGE, ACTIVITY_NODE and ACTIVITY_METHOD have no map keys. ACTIVITY_EDGE_GUARD and
	 * ACTIVITY are mapped.
	 */
	public static final IMetamodelType ACTIVITY_EDGE = (IMetamodelType) getElementType("com.ibm.xtools.uml.activityEdge");

	public static final ISpecializationType ACTIVITY_EDGE_GUARD =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.activityEdgeGuard");

	public static final IMetamodelType ACTIVITY_NODE = (IMetamodelType) getElementType("com.ibm.xtools.uml.activityNode");

	/**
	 * Mapped under PARTITION, not ACTIVITY_PARTITION.
	 */
	public static final IMetamodelType ACTIVITY_PARTITION = (IMetamodelType) getElementType("com.ibm.xtools.uml.activityPartition");
	
	public static final IMetamodelType PRIMITIVE_FUNCTION = (IMetamodelType) getElementType("com.ibm.xtools.uml.primitiveFunction"); //$NON-NLS-1$

	public static final IMetamodelType VARIABLE = (IMetamodelType) getElementType("com.ibm.xtools.uml.variable");
	
	/**
	 * CONTROL_FLOW and OBJECT_FLOW are cast to IActivityEdgeElementType and are mapped by their
	 * field names.
	 */
	public static final IActivityEdgeElementType
		CONTROL_FLOW = (IActivityEdgeElementType) getElementType("com.ibm.xtools.uml.controlFlow");

	public static final IActivityEdgeElementType
		OBJECT_FLOW = (IActivityEdgeElementType) getElementType("com.ibm.xtools.uml.objectFlow");

	public static final IActivityNodeElementType
		ACCEPT_CALL_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.acceptCallAction");
		
	public static final IActivityNodeElementType
		ACCEPT_EVENT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.acceptEventAction");
		
	public static final IActivityNodeElementType
		ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.action");
		
	/**
	 * The control node kinds are cast to IControlNodeElementType, while actions, pins and other
	 * nodes use IActivityNodeElementType. A change to the registered kind must match the cast.
	 */
	public static final IControlNodeElementType
		ACTIVITY_FINAL_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.activityFinalNode");

	public static final IActivityNodeElementType
		ACTIVITY_PARAMETER_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.activityParameterNode");
	
	public static final IActivityNodeElementType 
		ADD_STRUCTURAL_FEATURE_VALUE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.addStructuralFeatureValueAction");

	public static final IActivityNodeElementType 
		ADD_VARIABLE_VALUE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.addVariableValueAction");

	public static final IActivityNodeElementType
		BROADCAST_SIGNAL_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.broadcastSignalAction");
		
	public static final IActivityNodeElementType
		CALL_BEHAVIOR_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.callBehaviorAction");

	public static final IActivityNodeElementType
		CALL_OPERATION_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.callOperationAction");
	
	public static final IActivityNodeElementType
		CENTRAL_BUFFER_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.centralBufferNode");

	public static final IActivityNodeElementType
		CLEAR_ASSOCIATION_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.clearAssociationAction");

	public static final IActivityNodeElementType
		CLEAR_STRUCTURAL_FEATURE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.clearStructuralFeatureAction");

	public static final IActivityNodeElementType
		CLEAR_VARIABLE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.clearVariableAction");
		
	public static final IActivityNodeElementType
		CREATE_OBJECT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.createObjectAction");
		
	public static final IActivityNodeElementType
		CONDITIONAL_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.conditionalNode");
		
	public static final IActivityNodeElementType 
		CREATE_LINK_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.createLinkAction");
	
	public static final IActivityNodeElementType 
		CREATE_LINK_OBJECT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.createLinkObjectAction");
	
	public static final IActivityNodeElementType 
		DATA_STORE_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.dataStoreNode");
		
	/**
	 * The map key is DECISION. getTypeByConstantName("DECISION_NODE") returns null.
	 */
	public static final IControlNodeElementType
		DECISION_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.decisionNode");
	
	public static final IActivityNodeElementType 
		DESTROY_LINK_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.destroyLinkAction");
	
	public static final IActivityNodeElementType
		DESTROY_OBJECT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.destroyObjectAction");
	
	public static final IControlNodeElementType
		FLOW_FINAL_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.flowFinalNode");

	public static final IControlNodeElementType
		FORK_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.forkNode");
	
	public static final IActivityNodeElementType
		INPUT_PIN = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.inputPin");
	
	public static final IControlNodeElementType
		INITIAL_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.initialNode");
    
	public static final IControlNodeElementType
		JOIN_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.joinNode");
	
	public static final IActivityNodeElementType
		LOOP_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.loopNode");
    
	/**
	 * The map key is MERGE, so getTypeByConstantName("MERGE") returns this type and "MERGE_NODE"
	 * returns null.
	 */
	public static final IControlNodeElementType
		MERGE_NODE = (IControlNodeElementType) getElementType("com.ibm.xtools.uml.mergeNode");

	public static final IActivityNodeElementType
		OUTPUT_PIN = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.outputPin");
	
	public static final IActivityNodeElementType 
		READ_EXTENT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readExtentAction");
	
	public static final IActivityNodeElementType 
		READ_IS_CLASSIFIED_OBJECT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readIsClassifiedObjectAction");
	
	public static final IActivityNodeElementType 
		READ_LINK_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readLinkAction");
	
	public static final IActivityNodeElementType 
		READ_LINK_OBJECT_END_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readLinkObjectEndAction");
	
	public static final IActivityNodeElementType 
		READ_LINK_OBJECT_END_QUALIFIER_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readLinkObjectEndQualifierAction");
	
	public static final IActivityNodeElementType 
		READ_SELF_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readSelfAction");
	
	public static final IActivityNodeElementType 
		READ_STRUCTURAL_FEATURE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readStructuralFeatureAction");

	public static final IActivityNodeElementType 
		READ_VARIABLE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.readVariableAction");

	public static final IActivityNodeElementType 
		RECLASSIFY_OBJECT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.reclassifyObjectAction");
	
	public static final IActivityNodeElementType 
		REMOVE_STRUCTURAL_FEATURE_VALUE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.removeStructuralFeatureValueAction");

	public static final IActivityNodeElementType 
		REMOVE_VARIABLE_VALUE_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.removeVariableValueAction"); 
	
	public static final IActivityNodeElementType
		REPLY_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.replyAction");
	
	public static final IActivityNodeElementType
		SEND_SIGNAL_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.sendSignalAction");
	
	public static final IActivityNodeElementType
		SEND_OBJECT_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.sendObjectAction");
	
	public static final IActivityNodeElementType
		START_OWNED_BEHAVIOR_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.startOwnedBehaviorAction");
		
	public static final IActivityNodeElementType
		START_OBJECT_BEHAVIOR_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.startObjectBehaviorAction");
	
	public static final IActivityNodeElementType
		STRUCTURED_ACTIVITY_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.structuredActivityNode");
	
	public static final IActivityNodeElementType
		TEST_IDENTITY_ACTION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.testIdentityAction");
	
	public static final IActivityNodeElementType
		VALUE_PIN = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.valuePin");
		
	// ExpansionRegion
	public static final IActivityNodeElementType
		EXPANSION_REGION = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.expansionRegion");
	
	// expansionNode
	public final static IActivityNodeElementType EXPANSION_NODE = (IActivityNodeElementType) getElementType("com.ibm.xtools.uml.expansionNode"); //$NON-NLS-1$

	public static final IMetamodelType COLLABORATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.collaboration");   

	/**
	 * COLLABORATION and COLLABORATION_OCCURRENCE are mapped by field name.
	 */
	public static final IMetamodelType COLLABORATION_OCCURRENCE = (IMetamodelType) getElementType("com.ibm.xtools.uml.collaborationOccurrence");

	/**
	 * ASSEMBLY_CONNECTOR and DELEGATION_CONNECTOR are cast to IConnectorElementType. They are
	 * mapped, but the plain CONNECTOR below is not.
	 */
	public static final IConnectorElementType ASSEMBLY_CONNECTOR = (IConnectorElementType) getElementType("com.ibm.xtools.uml.assemblyConnector");

	public static final IConnectorElementType DELEGATION_CONNECTOR = (IConnectorElementType) getElementType("com.ibm.xtools.uml.delegationConnector");

	public static final IMetamodelType CONNECTOR = (IMetamodelType) getElementType("com.ibm.xtools.uml.connector");

	/**
	 * PART, PROVIDED_INTERFACE, REQUIRED_INTERFACE, ROLE and ROLE_BINDING are specialization
	 * types, while PORT is a metamodel type. All six are mapped under their field names.
	 */
	public static final ISpecializationType PART = (ISpecializationType) getElementType("com.ibm.xtools.uml.part");
	public static final IMetamodelType PORT = (IMetamodelType) getElementType("com.ibm.xtools.uml.port");
	public static final ISpecializationType PROVIDED_INTERFACE = (ISpecializationType) getElementType("com.ibm.xtools.uml.providedInterface");
	public static final ISpecializationType REQUIRED_INTERFACE = (ISpecializationType) getElementType("com.ibm.xtools.uml.requiredInterface");

	public static final ISpecializationType ROLE = (ISpecializationType) getElementType("com.ibm.xtools.uml.role");
	
	public static final ISpecializationType ROLE_BINDING = (ISpecializationType) getElementType("com.ibm.xtools.uml.roleBinding");

	public static final IMetamodelType ACTOR = (IMetamodelType) getElementType("com.ibm.xtools.uml.actor");
	/**
	 * EXTEND, EXTENSION_POINT, INCLUDE and USE_CASE are mapped together with ACTOR, under their
	 * field names.
	 */
	public final static IMetamodelType EXTEND = (IMetamodelType) getElementType("com.ibm.xtools.uml.extend"); //$NON-NLS-1$
	public final static IMetamodelType EXTENSION_POINT = (IMetamodelType) getElementType("com.ibm.xtools.uml.extensionPoint"); //$NON-NLS-1$
	public final static IMetamodelType INCLUDE = (IMetamodelType) getElementType("com.ibm.xtools.uml.include"); //$NON-NLS-1$
	public final static IMetamodelType USE_CASE = (IMetamodelType) getElementType("com.ibm.xtools.uml.useCase"); //$NON-NLS-1$

	public final static IMetamodelType INSTANCE_SPECIFICATION = (IMetamodelType) getElementType("com.ibm.xtools.uml.instanceSpecification"); //$NON-NLS-1$

	/**
	 * Of the eighteen IInstanceElementType constants declared here and at the three after SLOT,
	 * only six are in the name map: ARTIFACT_INSTANCE, CLASS_INSTANCE, COMPONENT_INSTANCE, LINK,
	 * NODE_INSTANCE and SUBSYSTEM_INSTANCE. The rest, this one included, are reachable only
	 * through their fields.
	 */
	public final static IInstanceElementType ACTOR_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.actorInstance"); //$NON-NLS-1$
	public final static IInstanceElementType ARTIFACT_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.artifactInstance"); //$NON-NLS-1$
	public final static IInstanceElementType CLASS_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.classInstance"); //$NON-NLS-1$
	public final static IInstanceElementType COLLABORATION_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.collaborationInstance"); //$NON-NLS-1$
	public final static IInstanceElementType COMPONENT_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.componentInstance"); //$NON-NLS-1$
	public final static IInstanceElementType DATA_TYPE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.dataTypeInstance"); //$NON-NLS-1$
	public final static IInstanceElementType DEPLOYMENT_SPECIFICATION_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.deploymentSpecificationInstance"); //$NON-NLS-1$
	public final static IInstanceElementType DEVICE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.deviceInstance"); //$NON-NLS-1$
	public final static IInstanceElementType ENUMERATION_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.enumerationInstance"); //$NON-NLS-1$
	public final static IInstanceElementType EXECUTION_ENVIRONMENT_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.executionEnvironmentInstance"); //$NON-NLS-1$
	public final static IInstanceElementType INTERFACE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.interfaceInstance"); //$NON-NLS-1$
	public final static IInstanceElementType LINK = (IInstanceElementType) getElementType("com.ibm.xtools.uml.link"); //$NON-NLS-1$
	public final static IInstanceElementType NODE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.nodeInstance"); //$NON-NLS-1$
	public final static IInstanceElementType PRIMITIVE_TYPE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.primitiveTypeInstance"); //$NON-NLS-1$
	public final static IInstanceElementType SIGNAL_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.signalInstance"); //$NON-NLS-1$

	public final static IMetamodelType SLOT = (IMetamodelType) getElementType("com.ibm.xtools.uml.slot"); //$NON-NLS-1$

	public final static IInstanceElementType STATE_MACHINE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.stateMachineInstance"); //$NON-NLS-1$
	public final static IInstanceElementType SUBSYSTEM_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.subsystemInstance"); //$NON-NLS-1$
	public final static IInstanceElementType USE_CASE_INSTANCE = (IInstanceElementType) getElementType("com.ibm.xtools.uml.useCaseInstance"); //$NON-NLS-1$
	
	/**
	 * The three template parameter kinds are cast to ITemplateParameterElementType and mapped
	 * under their own names.
	 */
	public static final ITemplateParameterElementType CLASSIFIER_TEMPLATE_PARAMETER =
		(ITemplateParameterElementType) getElementType("com.ibm.xtools.uml.classifierTemplateParameter");

	public static final ITemplateParameterElementType CONNECTABLE_TEMPLATE_PARAMETER =
		(ITemplateParameterElementType) getElementType("com.ibm.xtools.uml.connectableTemplateParameter");

	public static final ITemplateParameterElementType OPERATION_TEMPLATE_PARAMETER =
		(ITemplateParameterElementType) getElementType("com.ibm.xtools.uml.operationTemplateParameter");

	/**
	 * The map offers this type under TEMPLATE_ARGUMENT.
	 */
	public static final IMetamodelType TEMPLATE_PARAMETER_SUBSTITUTION =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.templateParameterSubstitution");

	/**
	 * The map offers this type under BINDING.
	 */
	public static final IMetamodelType TEMPLATE_BINDING = (IMetamodelType) getElementType("com.ibm.xtools.uml.templateBinding");

	public static final IMetamodelType TEMPLATE_PARAMETER =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.templateParameter");

	public static final IMetamodelType TEMPLATE_SIGNATURE =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.templateSignature");
	
	/**
	 * No map key refers to this signature type. TEMPLATE_SIGNATURE is mapped.
	 */
	public static final IMetamodelType REDEFINABLE_TEMPLATE_SIGNATURE =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.redefinableTemplateSignature");
	
	// Combined Fragment.
	public final static IMetamodelType COMBINED_FRAGMENT = (IMetamodelType)getElementType("com.ibm.xtools.uml.combinedFragment");

	/**
	 * The twelve combined fragment kinds down to STRICT_COMBINED_FRAGMENT are cast to
	 * ICombinedFragmentElementType, and every one is mapped by its field name. The base
	 * COMBINED_FRAGMENT above has no key.
	 */
	public final static ICombinedFragmentElementType ALT_COMBINED_FRAGMENT = 
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.altCombinedFragment");

	public final static ICombinedFragmentElementType ASSERT_COMBINED_FRAGMENT = 
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.assertCombinedFragment");

	public final static ICombinedFragmentElementType BREAK_COMBINED_FRAGMENT = 
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.breakCombinedFragment");

	public final static ICombinedFragmentElementType CONSIDER_COMBINED_FRAGMENT = 
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.considerCombinedFragment");

	public final static ICombinedFragmentElementType CRITICAL_REGION_COMBINED_FRAGMENT =
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.criticalRegionCombinedFragment");

	public final static ICombinedFragmentElementType IGNORE_COMBINED_FRAGMENT = 
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.ignoreCombinedFragment");

	public final static ICombinedFragmentElementType LOOP_COMBINED_FRAGMENT =
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.loopCombinedFragment");

	public final static ICombinedFragmentElementType NEG_COMBINED_FRAGMENT =	
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.negCombinedFragment");

	public final static ICombinedFragmentElementType OPT_COMBINED_FRAGMENT =	
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.optCombinedFragment");
	
	public final static ICombinedFragmentElementType PAR_COMBINED_FRAGMENT = 
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.parCombinedFragment");

	public final static ICombinedFragmentElementType SEQ_COMBINED_FRAGMENT =	
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.seqCombinedFragment");

	public final static ICombinedFragmentElementType STRICT_COMBINED_FRAGMENT =	
		(ICombinedFragmentElementType) getElementType("com.ibm.xtools.uml.strictCombinedFragment");

	// Message.
	public final static IMetamodelType MESSAGE = (IMetamodelType) getElementType("com.ibm.xtools.uml.message");

	/**
	 * The map uses ASYNC_CALL_MESSAGE, without the H, for this type.
	 */
	public final static IMessageElementType ASYNCH_CALL_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.asynchCallMessage");

	/**
	 * The map key ASYNCHRONOUS_MESSAGE leads to this signal message, not to ASYNCH_CALL_MESSAGE.
	 */
	public final static IMessageElementType ASYNCH_SIGNAL_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.asynchSignalMessage");

	public final static IMessageElementType CREATE_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.createMessage");

	public final static IMessageElementType DESTROY_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.destroyMessage");

	/**
	 * Mapped under MESSAGE_FWD. REVERSE_MESSAGE is likewise mapped under MESSAGE_REV.
	 */
	public final static IMessageElementType FORWARD_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.forwardMessage");

	public final static IMessageElementType RETURN_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.returnMessage");

	public final static IMessageElementType REVERSE_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.reverseMessage");

	/**
	 * The map keys SYNC_CALL_MESSAGE and SYNC_SIGNAL_MESSAGE drop the H, while the field names
	 * keep it.
	 */
	public final static IMessageElementType SYNCH_CALL_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.synchCallMessage");

	public final static IMessageElementType SYNCH_SIGNAL_MESSAGE = 
		(IMessageElementType) getElementType("com.ibm.xtools.uml.synchSignalMessage");
	
	// connectorEnd
	public final static IMetamodelType CONNECTOR_END = 
		(IMetamodelType) getElementType("com.ibm.xtools.uml.connectorEnd");

	// Execution specification.
	public final static IMetamodelType EXECUTION_OCCURRENCE = (IMetamodelType) getElementType("com.ibm.xtools.uml.executionOccurrence");

	public final static IMetamodelType INTERACTION = (IMetamodelType) getElementType("com.ibm.xtools.uml.interaction");

	/**
	 * A stereotyped type, unlike the metamodel INTERACTION above. It is mapped as
	 * TIMING_INTERACTION.
	 */
	public final static IStereotypedElementType TIMING_INTERACTION = (IStereotypedElementType) getElementType("com.ibm.xtools.uml.timingInteraction");

	public final static ISpecializationType INTERACTION_CONNECTOR = (ISpecializationType) getElementType("com.ibm.xtools.uml.interactionConnector");
	
	public final static IMetamodelType INTERACTION_CONSTRAINT = (IMetamodelType) getElementType("com.ibm.xtools.uml.interactionConstraint");

	public final static ISpecializationType INTERACTION_METHOD = (ISpecializationType) getElementType("com.ibm.xtools.uml.interactionMethod");  //$NON-NLS-1$

	public final static IMetamodelType INTERACTION_OCCURRENCE = (IMetamodelType) getElementType("com.ibm.xtools.uml.interactionOccurrence");

	/**
	 * The map key is INTERACTIONOPERAND, with no underscore.
	 */
	public final static IMetamodelType INTERACTION_OPERAND = (IMetamodelType) getElementType("com.ibm.xtools.uml.interactionOperand");

	/**
	 * Mapped only under LIFELINE_2_0, so getTypeByConstantName("LIFELINE") returns null.
	 */
	public final static IMetamodelType LIFELINE = (IMetamodelType) getElementType("com.ibm.xtools.uml.lifeline");

	/**
	 * Mapped under STOP_NODE.
	 */
	public final static IMetamodelType STOP = (IMetamodelType) getElementType("com.ibm.xtools.uml.stop");
	
	public final static IMetamodelType GATE = (IMetamodelType) getElementType("com.ibm.xtools.uml.gate");
		
	//StateInvariant
	public final static IMetamodelType STATE_INVARIANT = (IMetamodelType) getElementType("com.ibm.xtools.uml.stateInvariant");

	//stereoType note attached for attribute and attribute note link
	public static final ISpecializationType STEREOTYPE_ATTRIBUTE_NOTE =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.stereotypeAttributeNote"); //$NON-NLS-1$
	
	public static final ISpecializationType STEREOTYPE_ATTRIBUTE_NOTE_ATTACHMENT =
		(ISpecializationType) getElementType("com.ibm.xtools.uml.stereotypeAttributeNoteAttachment"); //$NON-NLS-1$
	
	//Durations
	public static final IMetamodelType DURATION_CONSTRAINT = (IMetamodelType) getElementType("com.ibm.xtools.uml.durationConstraint");

	public static final IMetamodelType TIME_CONSTRAINT =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.timeConstraint");

	public static final IMetamodelType DURATION_OBSERVATION =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.durationObservation");
	
	public static final IMetamodelType TIME_OBSERVATION =
		(IMetamodelType) getElementType("com.ibm.xtools.uml.timeObservation");

	//Information item
	public static final IMetamodelType INFORMATION_ITEM = (IMetamodelType) getElementType("com.ibm.xtools.uml.informationitem");
	
	/**
	 * Goes through the EClass that the element type reports. A null type throws
	 * NullPointerException at the first call on it.
	 */
	public static String getMetaModelElementID(IElementType type) {
		EClass eClass = type.getEClass();
		// When the type reports no EClass, this returns null instead of calling PackageUtil, so
		// callers must handle null.
		if (eClass != null) {
			return PackageUtil.getID(eClass);
		}
		return null;
	}

	/**
	 * Arrays.asList wraps the registry's array in a fixed-size list. Calling add or remove on it
	 * throws UnsupportedOperationException. The raw List holds whatever element types the registry
	 * binds to UML_CLIENT_CONTEXT.
	 */
	public static List getAllTypes() {
		return Arrays.asList(ElementTypeRegistry.getInstance().getElementTypes(
			UML_CLIENT_CONTEXT));
	}

	/**
	 * Same as getAllTypes, but limited to the metamodel types the registry reports for the
	 * context. The list is fixed-size in the same way.
	 */
	public static List getMetamodelTypes() {
		return Arrays.asList(ElementTypeRegistry.getInstance()
			.getMetamodelTypes(UML_CLIENT_CONTEXT));
	}

	/**
	 * Lists the specialization types the registry reports for UML_CLIENT_CONTEXT, wrapped as a
	 * fixed-size list.
	 */
	public static List getSpecializationTypes() {
		return Arrays.asList(ElementTypeRegistry.getInstance()
			.getSpecializationTypes(UML_CLIENT_CONTEXT));
	}

	// maps constant names (some of them aliases) to element types
	protected static Map constantNameToElementTypeMap = new HashMap();

	static {
		// The static block runs after every constant above and after the map field, because static
		// initializers run in textual order. Moving the map declaration below this block would
		// make each put fail on a null map. The map is protected and not final, so subclasses or
		// same-package code can add entries.
		constantNameToElementTypeMap.put("COMMENT", COMMENT);
		constantNameToElementTypeMap.put("CONSTRAINT", CONSTRAINT); //$NON-NLS-1$	
		constantNameToElementTypeMap.put("LOCAL_PRECONDITION_CONSTRAINT", LOCAL_PRECONDITION_CONSTRAINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LOCAL_POSTCONDITION_CONSTRAINT", LOCAL_POSTCONDITION_CONSTRAINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DATA_TYPE", DATA_TYPE); //$NON-NLS-1$	
		constantNameToElementTypeMap.put("MODEL", MODEL); //$NON-NLS-1$	
		constantNameToElementTypeMap.put("PRIMITIVE_TYPE", PRIMITIVE_TYPE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXPRESSION", EXPRESSION); //$NON-NLS-1$
		// The first of several aliases in which more than one key shares one value. Lookups by
		// either name return the identical object.
		constantNameToElementTypeMap.put("EXPRESSION_DEFAULT_VALUE", EXPRESSION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INSTANCE_VALUE", INSTANCE_VALUE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INSTANCE_VALUE_DEFAULT_VALUE", INSTANCE_VALUE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_BOOLEAN", LITERAL_BOOLEAN); //$NON-NLS-1$
		constantNameToElementTypeMap.put("BOOLEAN_TEMPLATE_PARAMETER", LITERAL_BOOLEAN); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_BOOLEAN_DEFAULT_VALUE", LITERAL_BOOLEAN); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_INTEGER", LITERAL_INTEGER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTEGER_TEMPLATE_PARAMETER", LITERAL_INTEGER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_INTEGER_DEFAULT_VALUE", LITERAL_INTEGER); //$NON-NLS-1$
		// The key must be spelled exactly as stored, because HashMap lookups compare strings with
		// equals. A different spelling returns null.
		constantNameToElementTypeMap.put("LITERAL_INTEGER_MUTIPLICITY_LOWER_VALUE", LITERAL_INTEGER); //$NON-NLS-1$	
		constantNameToElementTypeMap.put("LITERAL_NULL", LITERAL_NULL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_NULL_DEFAULT_VALUE", LITERAL_NULL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_STRING", LITERAL_STRING); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STRING_TEMPLATE_PARAMETER", LITERAL_STRING); //$NON-NLS-1$							
		constantNameToElementTypeMap.put("LITERAL_STRING_DEFAULT_VALUE", LITERAL_STRING); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LITERAL_UNLIMITED_NATURAL", LITERAL_UNLIMITED_NATURAL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("NATURAL_TEMPLATE_PARAMETER", LITERAL_UNLIMITED_NATURAL); //$NON-NLS-1$ 
		constantNameToElementTypeMap.put("LITERAL_UNLIMITED_NATURAL_DEFAULT_VALUE", LITERAL_UNLIMITED_NATURAL); //$NON-NLS-1$ 
		constantNameToElementTypeMap.put("LITERAL_UNLIMITED_NATURAL_MUTIPLICITY_UPPER", LITERAL_UNLIMITED_NATURAL); //$NON-NLS-1$ 
		constantNameToElementTypeMap.put("OPAQUE_EXPRESSION", OPAQUE_EXPRESSION); //$NON-NLS-1$ 
		constantNameToElementTypeMap.put("OPAQUE_EXPRESSION_DEFAULT_VALUE", OPAQUE_EXPRESSION); //$NON-NLS-1$ 
		constantNameToElementTypeMap.put("SHORTCUT", SHORTCUT); //$NON-NLS-1$ 
		constantNameToElementTypeMap.put("STRING_EXPRESSION", STRING_EXPRESSION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("URL", URL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("URL_LINK", URL_LINK); //$NON-NLS-1$	
		constantNameToElementTypeMap.put("EXTENSION", EXTENSION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXTENSION_END", EXTENSION_END); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PROFILE", PROFILE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PROFILE_APPLICATION", PROFILE_APPLICATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STEREOTYPE", STEREOTYPE); //$NON-NLS-1$
		// The key names differ from the field here. BINDING yields TEMPLATE_BINDING, and
		// TEMPLATE_ARGUMENT below yields TEMPLATE_PARAMETER_SUBSTITUTION.
		constantNameToElementTypeMap.put("BINDING", TEMPLATE_BINDING); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CLASSIFIER_TEMPLATE_PARAMETER",CLASSIFIER_TEMPLATE_PARAMETER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CONNECTABLE_TEMPLATE_PARAMETER",CONNECTABLE_TEMPLATE_PARAMETER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OPERATION_TEMPLATE_PARAMETER",OPERATION_TEMPLATE_PARAMETER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TEMPLATE_ARGUMENT",TEMPLATE_PARAMETER_SUBSTITUTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TEMPLATE_PARAMETER",TEMPLATE_PARAMETER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TEMPLATE_SIGNATURE",TEMPLATE_SIGNATURE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ABSTRACTION", ABSTRACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ABSTRACTION_REFINE", ABSTRACTION_REFINE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ABSTRACTION_TRACE", ABSTRACTION_TRACE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ATTRIBUTE", ATTRIBUTE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ATTRIBUTE_TEMPLATE_PARAMETER", ATTRIBUTE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CLASS", CLASS); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CLASS_TEMPLATE_PARAMETER", CLASS); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OPAQUE_BEHAVIOR", OPAQUE_BEHAVIOR); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMPONENT", COMPONENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMPONENT_TEMPLATE_PARAMETER", COMPONENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DEPENDENCY", DEPENDENCY); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DERIVED_ABSTRACTION", DERIVED_ABSTRACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ELEMENT_IMPORT", ELEMENT_IMPORT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ENUMERATION", ENUMERATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ENUMERATION_LITERAL", ENUMERATION_LITERAL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("GENERALIZATION", GENERALIZATION); //$NON-NLS-1$
		// IMPLEMENT and INTERFACE_REALIZATION both resolve to the same interface realization type.
		constantNameToElementTypeMap.put("IMPLEMENT", INTERFACE_REALIZATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INSTANTIATE", INSTANTIATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERFACE", INTERFACE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERFACE_TEMPLATE_PARAMETER", INTERFACE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OPERATION", OPERATION); //$NON-NLS-1$
		// Unlike the other entries, this value has no field. It is looked up by id at this point,
		// and whatever getElementType returns is stored. If that is null, the key exists with a
		// null value and getTypeByConstantName returns null.
		constantNameToElementTypeMap.put("TRIGGER_OPERATION", getElementType("com.ibm.xtools.uml.rt.triggerOperation")); //$NON-NLS-1$ //$NON-NLS-2$
		constantNameToElementTypeMap.put("OPERATION_TEMPLATE_PARAMETER",  OPERATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OPERATION_BODY_CONSTRAINT", OPERATION_BODY_CONSTRAINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OPERATION_POSTCONDITION_CONSTRAINT", OPERATION_POSTCONDITION_CONSTRAINT); //$NON-NLS-1$
	    constantNameToElementTypeMap.put("OPERATION_PRECONDITION_CONSTRAINT", OPERATION_PRECONDITION_CONSTRAINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PACKAGE", PACKAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PACKAGE_TEMPLATE_PARAMETER", PACKAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PACKAGE_IMPORT", PACKAGE_IMPORT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PACKAGE_MERGE", PACKAGE_MERGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PARAMETER", PARAMETER); //$NON-NLS-1$
		// OPERATION_PARAMETER is a second name for PARAMETER.
		constantNameToElementTypeMap.put("OPERATION_PARAMETER", PARAMETER); //$NON-NLS-1$
		constantNameToElementTypeMap.put("REALIZATION", REALIZATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMPONENT_REALIZATION", COMPONENT_REALIZATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERFACE_REALIZATION", INTERFACE_REALIZATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("RECEPTION", RECEPTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("RETURN_RESULT", RETURN_RESULT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SIGNAL", SIGNAL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SUBSTITUTION", SUBSTITUTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SUBSYSTEM", SUBSYSTEM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USAGE", USAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USAGE_CREATE", USAGE_CREATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USAGE_CALL", USAGE_CALL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USAGE_SEND", USAGE_SEND); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USAGE_RESPONSIBILITY", USAGE_RESPONSIBILITY); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INFORMATION_ITEM", INFORMATION_ITEM); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("ARTIFACT", ARTIFACT); //$NON-NLS-1$
		// The short name DEPLOY is the only key for DEPLOYMENT.
		constantNameToElementTypeMap.put("DEPLOY", DEPLOYMENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DEPLOYMENT_SPECIFICATION", DEPLOYMENT_SPECIFICATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DEVICE", DEVICE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXECUTION_ENVIRONMENT", EXECUTION_ENVIRONMENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("MANIFESTATION", MANIFESTATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("NODE", NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ASSEMBLY_CONNECTOR", ASSEMBLY_CONNECTOR); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DELEGATION_CONNECTOR", DELEGATION_CONNECTOR); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COLLABORATION", COLLABORATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COLLABORATION_OCCURRENCE", COLLABORATION_OCCURRENCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PART", PART); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PORT", PORT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PROVIDED_INTERFACE", PROVIDED_INTERFACE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("REQUIRED_INTERFACE", REQUIRED_INTERFACE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ROLE", ROLE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ROLE_BINDING", ROLE_BINDING); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTOR", ACTOR); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXTEND", EXTEND); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXTENSION_POINT", EXTENSION_POINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INCLUDE", INCLUDE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USE_CASE", USE_CASE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INSTANCE_SPECIFICATION", INSTANCE_SPECIFICATION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ARTIFACT_INSTANCE", ARTIFACT_INSTANCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CLASS_INSTANCE", CLASS_INSTANCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMPONENT_INSTANCE", COMPONENT_INSTANCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LINK", LINK); //$NON-NLS-1$
		constantNameToElementTypeMap.put("NODE_INSTANCE", NODE_INSTANCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SLOT", SLOT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SUBSYSTEM_INSTANCE", SUBSYSTEM_INSTANCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ANY_RECEIVE_EVENT", ANY_RECEIVE_EVENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CALL_EVENT", CALL_EVENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CHANGE_EVENT", CHANGE_EVENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMPOSITE_STATE", COMPOSITE_STATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CONNECTION_POINT_REFERENCE", CONNECTION_POINT_REFERENCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("FINAL_STATE", FINAL_STATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ORTHOGONAL_STATE", ORTHOGONAL_STATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_CHOICE_POINT", PSEUDOSTATE_CHOICE_POINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_DEEP_HISTORY", PSEUDOSTATE_DEEP_HISTORY); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_ENTRY_POINT", PSEUDOSTATE_ENTRY_POINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_EXIT_POINT", PSEUDOSTATE_EXIT_POINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_INITIAL", PSEUDOSTATE_INITIAL); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_JOIN", PSEUDOSTATE_JOIN); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_JUNCTION", PSEUDOSTATE_JUNCTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_FORK", PSEUDOSTATE_FORK); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PSEUDOSTATE_SHALLOW_HISTORY", PSEUDOSTATE_SHALLOW_HISTORY); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("PSEUDOSTATE_TERMINATE", PSEUDOSTATE_TERMINATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("REGION", REGION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STATE", STATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STATE_MACHINE", STATE_MACHINE); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("SIGNAL_EVENT", SIGNAL_EVENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("SUBMACHINE_STATE", SUBMACHINE_STATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TIME_EXPRESSION", TIME_EXPRESSION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TIME_EVENT", TIME_EVENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TRANSITION", TRANSITION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TRANSITION_EFFECT", TRANSITION_EFFECT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TRANSITION_GUARD", TRANSITION_GUARD); //$NON-NLS-1$
		
		constantNameToElementTypeMap.put("ALT_COMBINED_FRAGMENT", ALT_COMBINED_FRAGMENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ASSERT_COMBINED_FRAGMENT", ASSERT_COMBINED_FRAGMENT); //$NON-NLS-1$				
		constantNameToElementTypeMap.put("BREAK_COMBINED_FRAGMENT", BREAK_COMBINED_FRAGMENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CONSIDER_COMBINED_FRAGMENT", CONSIDER_COMBINED_FRAGMENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("CRITICAL_REGION_COMBINED_FRAGMENT", CRITICAL_REGION_COMBINED_FRAGMENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("IGNORE_COMBINED_FRAGMENT", IGNORE_COMBINED_FRAGMENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("LOOP_COMBINED_FRAGMENT", LOOP_COMBINED_FRAGMENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("NEG_COMBINED_FRAGMENT", NEG_COMBINED_FRAGMENT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OPT_COMBINED_FRAGMENT", OPT_COMBINED_FRAGMENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("PAR_COMBINED_FRAGMENT", PAR_COMBINED_FRAGMENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("SEQ_COMBINED_FRAGMENT", SEQ_COMBINED_FRAGMENT); //$NON-NLS-1$		
		constantNameToElementTypeMap.put("STRICT_COMBINED_FRAGMENT", STRICT_COMBINED_FRAGMENT); //$NON-NLS-1$		
		
		constantNameToElementTypeMap.put("MESSAGE", MESSAGE); //$NON-NLS-1$
		// The name ASYNCHRONOUS_MESSAGE picks the signal variant. The call variant is reached
		// through ASYNC_CALL_MESSAGE on the next line.
		constantNameToElementTypeMap.put("ASYNCHRONOUS_MESSAGE", ASYNCH_SIGNAL_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ASYNC_CALL_MESSAGE", ASYNCH_CALL_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CREATE_MESSAGE", CREATE_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DESTROY_MESSAGE", DESTROY_MESSAGE); //$NON-NLS-1$
		// Forward and reverse messages are keyed as MESSAGE_FWD and MESSAGE_REV, not by their
		// field names.
		constantNameToElementTypeMap.put("MESSAGE_FWD", FORWARD_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("MESSAGE_REV", REVERSE_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("RETURN_MESSAGE", RETURN_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SYNC_CALL_MESSAGE", SYNCH_CALL_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SYNC_SIGNAL_MESSAGE", SYNCH_SIGNAL_MESSAGE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CONNECTOR_END", CONNECTOR_END); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXECUTION_OCCURRENCE", EXECUTION_OCCURRENCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTION", INTERACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTION_CONNECTOR", INTERACTION_CONNECTOR); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTION_CONSTRAINT", INTERACTION_CONSTRAINT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTION_OCCURRENCE", INTERACTION_OCCURRENCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTIONOPERAND", INTERACTION_OPERAND); //$NON-NLS-1$
		// LIFELINE_2_0 is the only key for LIFELINE.
		constantNameToElementTypeMap.put("LIFELINE_2_0", LIFELINE); //$NON-NLS-1$
		// STOP is stored as STOP_NODE.
		constantNameToElementTypeMap.put("STOP_NODE", STOP); //$NON-NLS-1$
		constantNameToElementTypeMap.put("GATE", GATE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STATE_INVARIANT", STATE_INVARIANT); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TIMING_INTERACTION", TIMING_INTERACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTION_OVERVIEW", INTERACTION_OVERVIEW); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CALL_INTERACTION_ACTION", CALL_INTERACTION_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_INITIAL_NODE", IO_INITIAL_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_ACTIVITY_FINAL_NODE", IO_ACTIVITY_FINAL_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_JOIN_NODE", IO_JOIN_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_MERGE_NODE", IO_MERGE_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_FORK_NODE", IO_FORK_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_DECISION_NODE", IO_DECISION_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("IO_CONTROL_FLOW", IO_CONTROL_FLOW); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTIVITY", ACTIVITY); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CONTROL_FLOW", CONTROL_FLOW); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OBJECT_FLOW", OBJECT_FLOW); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTIVITY_FINAL_NODE", ACTIVITY_FINAL_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTIVITY_PARAMETER_NODE", ACTIVITY_PARAMETER_NODE); //$NON-NLS-1$
		// DECISION is the only key for DECISION_NODE, just as MERGE is for MERGE_NODE further
		// down.
		constantNameToElementTypeMap.put("DECISION", DECISION_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("FLOW_FINAL_NODE", FLOW_FINAL_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("FORK_NODE", FORK_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INITIAL_NODE", INITIAL_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INPUT_PIN", INPUT_PIN); //$NON-NLS-1$
		constantNameToElementTypeMap.put("VALUE_PIN", VALUE_PIN); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STRUCTURED_ACTIVITY_NODE", STRUCTURED_ACTIVITY_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("LOOP_NODE", LOOP_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CONDITIONAL_NODE", CONDITIONAL_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CENTRAL_BUFFER_NODE", CENTRAL_BUFFER_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DATA_STORE_NODE", DATA_STORE_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTION", ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CLEAR_ASSOCIATION_ACTION", CLEAR_ASSOCIATION_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CREATE_LINK_ACTION", CREATE_LINK_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CREATE_LINK_OBJECT_ACTION", CREATE_LINK_OBJECT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DESTROY_LINK_ACTION", DESTROY_LINK_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_LINK_ACTION", READ_LINK_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_LINK_OBJECT_END_ACTION", READ_LINK_OBJECT_END_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_LINK_OBJECT_END_QUALIFIER_ACTION", READ_LINK_OBJECT_END_QUALIFIER_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("JOIN_NODE", JOIN_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("MERGE", MERGE_NODE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OUTPUT_PIN", OUTPUT_PIN); //$NON-NLS-1$
		// PARTITION is the only key for ACTIVITY_PARTITION.
		constantNameToElementTypeMap.put("PARTITION", ACTIVITY_PARTITION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTIVITY_EDGE_GUARD", ACTIVITY_EDGE_GUARD); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACCEPT_CALL_ACTION", ACCEPT_CALL_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACCEPT_EVENT_ACTION", ACCEPT_EVENT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("REPLY_ACTION", REPLY_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("BROADCAST_SIGNAL_ACTION", BROADCAST_SIGNAL_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CALL_BEHAVIOR_ACTION", CALL_BEHAVIOR_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SEND_SIGNAL_ACTION", SEND_SIGNAL_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CALL_OPERATION_ACTION", CALL_OPERATION_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SEND_OBJECT_ACTION", SEND_OBJECT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CREATE_OBJECT_ACTION", CREATE_OBJECT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DESTROY_OBJECT_ACTION", DESTROY_OBJECT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_EXTENT_ACTION", READ_EXTENT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_IS_CLASSIFIED_OBJECT_ACTION", READ_IS_CLASSIFIED_OBJECT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_SELF_ACTION", READ_SELF_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("RECLASSIFY_OBJECT_ACTION", RECLASSIFY_OBJECT_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("START_OWNED_BEHAVIOR_ACTION", START_OWNED_BEHAVIOR_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("START_OBJECT_BEHAVIOR_ACTION", START_OBJECT_BEHAVIOR_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TEST_IDENTITY_ACTION", TEST_IDENTITY_ACTION); //$NON-NLS-1$
        constantNameToElementTypeMap.put("ADD_STRUCTURAL_FEATURE_VALUE_ACTION", ADD_STRUCTURAL_FEATURE_VALUE_ACTION); //$NON-NLS-1$
        constantNameToElementTypeMap.put("CLEAR_STRUCTURAL_FEATURE_ACTION", CLEAR_STRUCTURAL_FEATURE_ACTION); //$NON-NLS-1$
        constantNameToElementTypeMap.put("READ_STRUCTURAL_FEATURE_ACTION", READ_STRUCTURAL_FEATURE_ACTION); //$NON-NLS-1$
        constantNameToElementTypeMap.put("REMOVE_STRUCTURAL_FEATURE_VALUE_ACTION", REMOVE_STRUCTURAL_FEATURE_VALUE_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ADD_VARIABLE_VALUE_ACTION", ADD_VARIABLE_VALUE_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("CLEAR_VARIABLE_ACTION", CLEAR_VARIABLE_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("READ_VARIABLE_ACTION", READ_VARIABLE_ACTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("REMOVE_VARIABLE_VALUE_ACTION", REMOVE_VARIABLE_VALUE_ACTION); //$NON-NLS-1$
        // A second key for CONNECTION_POINT_REFERENCE, alongside its plain name.
        constantNameToElementTypeMap.put("CONNECTION_POINT_REFERENCE_UI", CONNECTION_POINT_REFERENCE); //$NON-NLS-1$
		constantNameToElementTypeMap.put("EXPANSION_NODE", EXPANSION_NODE); //$NON-NLS-1$	
        constantNameToElementTypeMap.put("EXPANSION_REGION", EXPANSION_REGION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("PRIMITIVE_FUNCTION", PRIMITIVE_FUNCTION); //$NON-NLS-1$
		constantNameToElementTypeMap.put("VARIABLE", VARIABLE); //$NON-NLS-1$
		
		// These values come from NotationElementTypes in this package, so reading them initializes
		// that class as part of initializing this one. Lookups for diagram names therefore return
		// diagram types from the same map as the model types.
		constantNameToElementTypeMap.put("CLASS_DIAGRAM", NotationElementTypes.CLASS_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("ACTIVITY_DIAGRAM", NotationElementTypes.ACTIVITY_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("DEPLOYMENT_DIAGRAM", NotationElementTypes.DEPLOYMENT_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMPONENT_DIAGRAM", NotationElementTypes.COMPONENT_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("USE_CASE_DIAGRAM", NotationElementTypes.USE_CASE_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STATE_CHART_DIAGRAM", NotationElementTypes.STATE_CHART_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("STRUCTURE_DIAGRAM", NotationElementTypes.STRUCTURE_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("FREEFORM_DIAGRAM", NotationElementTypes.FREEFORM_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("SEQUENCE_ROLE_DIAGRAM", NotationElementTypes.SEQUENCE_ROLE_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("COMMUNICATION_DIAGRAM", NotationElementTypes.COMMUNICATION_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("OBJECT_DIAGRAM", NotationElementTypes.OBJECT_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("INTERACTION_OVERVIEW_DIAGRAM", NotationElementTypes.INTERACTION_OVERVIEW_DIAGRAM); //$NON-NLS-1$
		constantNameToElementTypeMap.put("TIMING_DIAGRAM", NotationElementTypes.TIMING_DIAGRAM); //$NON-NLS-1$
	}

	/**
	 * Lookup type by constant name.
	 * @param constantName name of type as constant (without UMLElementTypes. prefix)
	 * @return the type, or null if the name is not mapped or the mapped type is null
	 */
	public static IElementType getTypeByConstantName(String constantName) {
		// A plain HashMap get: an unmapped name, a null name, or a key stored with a null value
		// all return null. Any non-null value that is not an IElementType throws
		// ClassCastException here. For example, "DECISION" returns DECISION_NODE, while
		// "DECISION_NODE" returns null.
		return (IElementType) constantNameToElementTypeMap.get(constantName);
	}
}
