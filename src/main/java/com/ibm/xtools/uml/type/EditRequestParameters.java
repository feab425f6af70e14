package com.ibm.xtools.uml.type;

/**
 * Keys under which edit requests carry extra parameters. Each value is a map key, so two constants
 * must never share a string, and changing a string breaks any caller or stored request that still
 * uses the old key. Values are left untranslated, which the NON-NLS markers record.
 */
public interface EditRequestParameters {

	/**
	 * Parameter passed to a paste request to indicate whether edit helpers are used.
	 */
	public static final String USE_EDIT_HELPERS = "USE_EDIT_HELPERS"; //$NON-NLS-1$

	/**
	 * Parameter used for several requests (e.g., <code>CreateRequest</code>, <code>ReconnectRequest</code>, <code>SetRequest</code>, etc.)
	 */
	public static final String CREATE_NEW_ELEMENT = "create.newElement"; //$NON-NLS-1$
	
	/**
	 * Companion to CREATE_NEW_ELEMENT and UNSPECIFIED. The three are distinct keys under the same
	 * "create." prefix.
	 */
	public static final String SELECT_EXISTING_ELEMENT = "create.selectExisting"; //$NON-NLS-1$
	
	/**
	 * Distinct from both CREATE_NEW_ELEMENT and SELECT_EXISTING_ELEMENT, so a lookup by this key
	 * never matches either of them.
	 */
	public static final String UNSPECIFIED = "create.unspecified"; //$NON-NLS-1$
	
	/**
	 * Shares the "create." prefix with the three keys above but is a separate key, so it can be
	 * set alongside any of them.
	 */
	public static final String CREATE_REQUIRED_DEFAULTS = "create.requiredDefaults"; //$NON-NLS-1$

	/**
	 * Parameter passed to <code>DeleteElementRequest</code> to request a basic delete.
	 */
	public static final String BASIC_DELETE = "uml.delete.basic"; //$NON-NLS-1$

	/**
	 * Parameter for the source of a relationship creation request.
	 */
	public static final String SOURCE = "CreateRelationshipRequest.source"; //$NON-NLS-1$

	/**
	 * Parameter for the target of a relationship creation request.
	 */
	public static final String TARGET = "CreateRelationshipRequest.target"; //$NON-NLS-1$

	/**
	 * Parameter used when creating a diagram element.
	 */
	public static final String DIAGRAM_PREFERENCES_HINT = "DiagramPreferencesHint"; //$NON-NLS-1$
	
	/**
	 * Used when creating a view to indicate that the view should be created on the main diagram instead of a child diagram.
	 */
	public static final String MAIN_DIAGRAM = "MainDiagram"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting that a stereotype is applied and, if the stereotype has a profile, set up.
	 */
	public static final String APPLIED_STEREOTYPE_PARAM_NAME = "stereotype"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting constrained elements for a <code>UMLElementTypes.CONSTRAINT</code>
	 */
	public static final String CONSTRAINT_CONSTRAINED_ELEMENTS = "uml.constraint.constrainedElements"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a <code>ValueSpecification</code> for a <code>Constraint</code>
	 */
	public static final String CONSTRAINT_SPECIFICATION = "uml.constraint.specification"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting extension locations for a <code>UMLElementTypes.EXTEND</code>
	 */
	public static final String EXTEND_EXTENSION_LOCATIONS = "uml.extend.extensionLocations"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a defining feature for an <code>InstanceElementType</code>.
	 */
	public static final String SLOT_DEFINING_FEATURE = "uml.slot.definingFeature"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a classifier for an <code>InstanceElementType</code>.
	 */
	public static final String INSTANCE_SPECIFICATION_CLASSIFIER = "uml.instanceSpecification.classifier"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting an instance for a <code>UMLElementTypes.INSTANCE_VALUE</code>.
	 */
	public static final String INSTANCE_VALUE_INSTANCE = "uml.instanceValue.instance"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting the aggregation of a property.
	 */
	public static final String PROPERTY_AGGREGATION = "uml.property.aggregation"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a type for a property or an instance.
	 */
	public static final String PROPERTY_TYPE = "uml.property.type"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a type for a port.
	 */
	public static final String PORT_TYPE = "uml.port.type"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a service for a port.
	 */
	public static final String PORT_SERVICE = "uml.port.service"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a behavior for a port.
	 */
	public static final String PORT_BEHAVIOR = "uml.port.behavior"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting a behavioral feature for a <code>UMLElementTypes.BEHAVIOR</code>
	 */
	public static final String BEHAVIORAL_FEATURE = "uml.behavior.behavioralFeature"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting that end1 of a UML "Association" is navigable.
	 */
	public static final String ASSOCIATION_END1_IS_NAVIGABLE = "uml.association.end1.isNavigable"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting that end2 of a UML "Association" is navigable.
	 */
	public static final String ASSOCIATION_END2_IS_NAVIGABLE = "uml.association.end2.isNavigable"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting the kind of a UML "Association".
	 */
	public static final String ASSOCIATION_KIND = "uml.association.kind"; //$NON-NLS-1$

	/**
	 * The name of the parameter for requesting that a <code>CollaborationOccurrence</code> is a role binding.
	 */
	public static final String COLLABORATION_OCCURRENCE_TYPE = "uml.collaborationOccurrence.type"; //$NON-NLS-1$

	/**
	 * The name of the parameter for body content for a <code>UMLElementTypes.COMMENT</code>.
	 */
	public static final String COMMENT_BODY = "uml.comment.body"; //$NON-NLS-1$

	/**
	 * The name of the parameter for setting the <code>UMLDiagramEditorUtil.LINK_TYPE_PARAMETER_NAME</code> in the edit request.
	 */
	public static final String URL_LINK_TYPE = "uml.urlLink.type"; //$NON-NLS-1$

	/**
	 * The parameter indicates whether a reference should be created.
	 */
	public static final String URL_CREATE_REFERENCE = "uml.url.createReference"; //$NON-NLS-1$

	/**
	 * The parameter that specifies the requested display name of the element being created on the model.
	 */
	public static final String URL_DISPLAY_NAME = "uml.url.displayName"; //$NON-NLS-1$

	/**
	 * The parameter that specifies the requested icon for the element's presentation, if one is to be created.
	 */
	public static final String URL_ICON = "uml.url.icon"; //$NON-NLS-1$

	/**
	 * The parameter that specifies the requested target for the shortcut or diagram reference that is being created.
	 */
	public static final String SHORTCUT_TARGET = "uml.shortcut.target"; //$NON-NLS-1$

	/**
	 * The name of the parameter for connector kind, "ConnectorKind".
	 */
	public static final String CONNECTOR_KIND = "uml.connector.kind"; //$NON-NLS-1$

	/**
	 * The name of the property #ConnectorEnd.partWithPort for delegation source
	 */
	public static final String CONNECTOR_SOURCE_PART_WITH_PORT = "uml.connector.source.partWithPort"; //$NON-NLS-1$

	/**
	 * The name of the property #ConnectorEnd.partWithPort for delegation target
	 */
	public static final String CONNECTOR_TARGET_PART_WITH_PORT = "uml.connector.target.partWithPort"; //$NON-NLS-1$

	/**
	 * The name of the parameter for Connector type, "Association", etc.
	 */
	public static final String CONNECTOR_TYPE = "uml.connector.type"; //$NON-NLS-1$

	/**
	 * The name of the parameter for Connector name.
	 */
	public static final String CONNECTOR_NAME = "uml.connector.name"; //$NON-NLS-1$

	/**
	 * The parameter for the parametered type for a template parameter.
	 */
	public static final String TEMPLATE_PARAMETER_OWNED_PARAMETERED_ELEMENT_KIND = "uml.templateParameter.ownedParametereElement.kind"; //$NON-NLS-1$

	/**
	 * The parameter for the formal to be substituted for a template parameter substitution.
	 */
	public static final String TEMPLATE_PARAMETER_SUBSTITUTION_FORMAL = "uml.templateParameterSubstitution.formal"; //$NON-NLS-1$

	/**
	 * The parameter for the TemplateBinding of a template parameter substitution.
	 */
	public static final String TEMPLATE_PARAMETER_SUBSTITUTION_BINDING = "uml.templateParameterSubstitution.templateBinding"; //$NON-NLS-1$

	/**
	 * The parameter for the actual to be substituted for a template parameter substitution.
	 */
	public static final String TEMPLATE_PARAMETER_SUBSTITUTION_ACTUAL = "uml.templateParameterSubstitution.actual"; //$NON-NLS-1$

	/**
	 * The name of the parameter for trigger event type.
	 */
	public static final String TRIGGER_EVENT_TYPE = "uml.trigger.eventType"; //$NON-NLS-1$

	/**
	 * The name of the parameter for event data (CallEvent, SignalEvent, etc.)
	 */
	public static final String EVENT_DATA = "uml.event.data"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a trigger event.
	 */
	public static final String TRIGGER_EVENT = "uml.trigger.event"; //$NON-NLS-1$

	/**
	 * The name of the parameter for an operation for a <code>CallEvent</code>.
	 */
	public static final String CALL_EVENT_OPERATION = "uml.callEvent.operation"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a signal for a <code>SignalEvent</code>.
	 */
	public static final String SIGNAL_EVENT_SIGNAL = "uml.signalEvent.signal"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a change expression for a <code>ChangeEvent</code>.
	 */
	public static final String CHANGE_EVENT_CHANGE_EXPRESSION = "uml.changeEvent.changeExpression"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a time expression (TimeEvent).
	 */
	public static final String TIME_EVENT_TIME_EXPRESSION = "uml.timeEvent.timeExpression"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a state submachine, when the default submachine will not suffice.
	 * Submachine and region count are used for states and submachine states.
	 */
	public static final String STATE_SUBMACHINE = "uml.state.submachine"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a state submachine region count.
	 */
	public static final String STATE_REGION_COUNT = "uml.state.regionCount"; //$NON-NLS-1$

	/**
	 * The name of the parameter for entry connection points for a submachine state.
	 */
	public static final String CONNECTION_POINT_REFERENCE_ENTRIES = "uml.connectionPointReference.entries"; //$NON-NLS-1$

	/**
	 * The name of the parameter for exit connection points for a submachine state.
	 */
	public static final String CONNECTION_POINT_REFERENCE_EXITS = "uml.connectionPointReference.exits"; //$NON-NLS-1$

	/**
	 * The name of the parameter for transition kind provided to transition creation method.
	 */
	public static final String TRANSITION_KIND = "uml.transition.kind"; //$NON-NLS-1$

	/**
	 * The parameter for the owning state of a connection point reference.
	 */
	public static final String CONNECTION_POINT_REFERENCE_OWNER = "uml.connectionPointReference.owner"; //$NON-NLS-1$

	/**
	 * The name of the parameter for pseudostate kind provided to pseudostate creation method.
	 */
	public static final String PSEUDOSTATE_KIND = "uml.pseudostate.kind"; //$NON-NLS-1$

	/**
	 * Indicates the selection a group, used when selecting alternative creation of diagram or element
	 */
	public static final String ACTIVITY_GROUP = "uml.activityGroup"; //$NON-NLS-1$ 

	/**
	 * Used on activity diagram prompter to force partitions on an activity.
	 */
	public static final String ACTIVITY_PARTITIONS = "uml.activityPartitions"; //$NON-NLS-1$ 

	/**
	 * Parameter passed to change attribute command to override whether to ignore partitions.
	 */
	public static final String IGNORE_ACTIVITY_PARTITIONS = "uml.activityPartitionsOverride"; //$NON-NLS-1$ 

	/**
	 * The name of the parameter for an event provided to the accept action creation method.
	 */
	public static final String ACCEPT_ACTION_EVENT = "uml.acceptAction.event"; //$NON-NLS-1$

	/**
	 * The name of the parameter for a reply to call provided to the reply action creation method.
	 */
	public static final String REPLY_ACTION_REPLY_TO_CALL = "uml.replyAction.replyToCall"; //$NON-NLS-1$

	/**
	 * The name of the parameter for return information provided to the reply action creation method.
	 */
	public static final String REPLY_ACTION_RETURN_INFORMATION = "uml.replyAction.returnInformation"; //$NON-NLS-1$

	/**
	 * The name of the parameter for signal provided to the broadcast signal action creation method.
	 */
	public static final String BROADCAST_SIGNAL_ACTION_SIGNAL = "uml.broadcastSignalAcion.signal"; //$NON-NLS-1$

	/**
	 * The name of the parameter for behavior provided to the call behavior action creation method.
	 */
	public static final String CALL_BEHAVIOR_ACTION_BEHAVIOR = "uml.callBehaviorAction.behavior"; //$NON-NLS-1$

	/**
	 * The name of the parameter for signal provided to the send signal action creation method.
	 */
	public static final String SEND_SIGNAL_ACTION_SIGNAL = "uml.sendSignalAction.signal"; //$NON-NLS-1$

	/**
	 * The name of the parameter for operation provided to the call operation action creation method.
	 */
	public static final String CALL_OPERATION_ACTION_OPERATION = "uml.callOperationAction.operation"; //$NON-NLS-1$

	/**
	 * The name of the parameter for request provided to the send object action creation method.
	 */
	public static final String SEND_OBJECT_ACTION_REQUEST = "uml.sendObjectAction.request"; //$NON-NLS-1$

	/**
	 * The name of the parameter for target provided to the send object action creation method.
	 */
	public static final String SEND_OBJECT_ACTION_TARGET = "uml.sendObjectAction.target"; //$NON-NLS-1$

	/**
	 * Used for passing classifier for CreateObjectAction
	 */
	public static final String CREATE_OBJECT_ACTION_CLASSIFIER = "uml.createObjectAction.classifier"; //$NON-NLS-1$

	/**
	 * Used for passing classifier for ReadExtentAction
	 */
	public static final String READ_EXTENT_ACTION_CLASSIFIER = "uml.readExtentAction.classifier"; //$NON-NLS-1$

	/**
	 * Used for passing classifier for ReadIsClassifiedObjectAction
	 */
	public static final String READ_IS_CLASSIFIED_OBJECT_ACTION_CLASSIFIER = "uml.readIsClassifierObjectAction.classifier"; //$NON-NLS-1$

	/**
	 * Used for passing a structural feature for AddStructuralFeatureValueAction
	 */
	public static final String ADD_STRUCTURAL_FEATURE_VALUE_ACTION_STRUCTURAL_FEATURE = "uml.addStructuralFeatureValueAction.structuralFeature"; //$NON-NLS-1$

	/**
	 * Used for passing a structural feature for ClearStructuralFeatureAction
	 */
	public static final String CLEAR_STRUCTURAL_FEATURE_ACTION_STRUCTURAL_FEATURE = "uml.clearStructuralFeatureAction.structuralFeature"; //$NON-NLS-1$

	/**
	 * Used for passing a structural feature for ReadStructuralFeatureAction
	 */
	public static final String READ_STRUCTURAL_FEATURE_ACTION_STRUCTURAL_FEATURE = "uml.readStructuralFeatureAction.structuralFeature"; //$NON-NLS-1$

	/**
	 * Used for passing a structural feature for RemoveStructuralFeatureValueAction
	 */
	public static final String REMOVE_STRUCTURAL_FEATURE_VALUE_ACTION_STRUCTURAL_FEATURE = "uml.removeStructuralFeatureValueAction.structuralFeature"; //$NON-NLS-1$

	/**
	 * Used for passing a variable for AddVariableValueAction
	 */
	public static final String ADD_VARIABLE_VALUE_ACTION_VARIABLE = "uml.addVariableValueAction.variable"; //$NON-NLS-1$

	/**
	 * Used for passing a variable for ClearVariableAction
	 */
	public static final String CLEAR_VARIABLE_ACTION_VARIABLE = "uml.clearVariableAction.variable"; //$NON-NLS-1$

	/**
	 * Used for passing a variable for ReadVariableAction
	 */
	public static final String READ_VARIABLE_ACTION_VARIABLE = "uml.readVariableAction.variable"; //$NON-NLS-1$

	/**
	 * Used for passing a variable for RemoveVariableValueAction
	 */
	public static final String REMOVE_VARIABLE_VALUE_ACTION_VARIABLE = "uml.removeVariableValueAction.variable"; //$NON-NLS-1$

	/**
	 * Used for passing a ValueSpecification for ValuePin
	 */
	public static final String VALUE_PIN_VALUE = "uml.valuePin.value"; //$NON-NLS-1$

	/**
	 * Used for passing a provided interface when creating a ProvideOrRequiredInterface element,
	 * either <code>UMLElementTypes.USAGE_PROVIDE</code> or <code>UMLElementTypes.USAGE_REQUIRE</code>.
	 */
	public static final String PROVIDED_OR_REQUIRED_INTERFACE = "uml.providedOrRequiredInterface"; //$NON-NLS-1$

	/**
	 * Used for passing a port when creating a ProvideOrRequiredInterface element.
	 */
	public static final String PROVIDED_OR_REQUIRED_INTERFACE_PORT = "uml.providedOrRequiredInterface.port"; //$NON-NLS-1$

	/**
	 * Used for passing the direction kind for creating a ParameterSet.
	 */
	public static final String PARAMETER_DIRECTION_KIND = "uml.parameterDirection.kind"; //$NON-NLS-1$

	/**
	 * Used for passing the signal to an accept event action.
	 */
	public static final String SIGNAL = "uml.signal"; //$NON-NLS-1$

	/**
	 * Used to pass the Destroy Stereotypes command when it should have been returned
	 * from a request but wasn't.
	 */
	public static final String DESTROY_STEREOTYPES_COMMAND = "destroyStereotypesCmd"; //$NON-NLS-1$

	/**
	 * Used to indicate which stereotypes which should be destroyed.
	 */
	public static final String STEREOTYPES_TO_DESTROY = "stereotypesToDestroy"; //$NON-NLS-1$
}
