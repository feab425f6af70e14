/*
 * Checks how UMLElementFactory builds activity content and how ActivityUtil allows, refuses and
 * reorients flows between activity nodes. Before each test, setUp makes a new in-memory model
 * resource with a package and an activity in it. The helpers then create nodes in that activity
 * and flows between them. Tests compare the resulting model, or the returned status, with expected
 * names, counts and UMLTypeMessages warnings. The reorient tests build a
 * ReorientRelationshipRequest on the shared MEditingDomain and run or inspect the command the
 * factory gives back.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.util.ActivityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * Activities: nodes and partitions made through UMLElementFactory, call behavior pins, flows and
 * ActivityUtil's connection and reorient rules.
 */
public class ActivityTest {

	/**
	 * Counter that gives every setUp a new resource URI: the first test gets
	 * memory:/activity0.uml, the next memory:/activity1.uml, and so on.
	 */
	private static int count;

	/**
	 * Rebuilt before every test; the activity is created in it, and the classes and other
	 * activities that tests need go into it too.
	 */
	private Package pkg;

	/**
	 * The activity that the node and flow helpers fill; every test starts with it empty.
	 */
	private Activity activity;

	@Before
	public void setUp() {
		// The post-increment means the URI uses the counter's value from before this call, so
		// numbering starts at zero.
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/activity" + count++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		activity = (Activity) create(pkg, UMLElementTypes.ACTIVITY);
	}

	/**
	 * Callers cast the result to the type they expect, so a factory that returned another kind of
	 * element would fail the test with a ClassCastException.
	 */
	private static EObject create(EObject container, IElementType type) {
		return UMLElementFactory.createElement(container, type, null);
	}

	/**
	 * Always creates the node directly in the activity; nodes inside a partition or a structured
	 * node go through create instead.
	 */
	private ActivityNode node(IElementType type) {
		return (ActivityNode) create(activity, type);
	}

	/**
	 * Returns null when the factory refuses the pair; several tests check exactly that null.
	 */
	private ActivityEdge flow(IElementType type, ActivityNode source, ActivityNode target) {
		return (ActivityEdge) UMLElementFactory.createRelationship(activity, type, source, target, null);
	}

	/**
	 * Checks both the severity and the exact message text, so a refusal for a different rule fails
	 * even though it is still a warning.
	 */
	private static void assertWarning(String message, IStatus status) {
		assertEquals(IStatus.WARNING, status.getSeverity());
		assertEquals(message, status.getMessage());
	}

	@Test
	public void activitiesHoldNamedNodesKeywordsAndPartitions() {
		Class clazz = (Class) create(pkg, UMLElementTypes.CLASS);
		Operation operation = (Operation) create(clazz, UMLElementTypes.OPERATION);
		// A method activity created under an operation is expected to be owned by the operation's
		// class and to be listed among that operation's methods.
		Activity method = (Activity) create(operation, UMLElementTypes.ACTIVITY_METHOD);
		assertTrue(clazz.getOwnedBehaviors().contains(method));
		assertTrue(operation.getMethods().contains(method));
		assertSame(pkg, activity.getOwner());
		// The first activity of the package is named with the suffix 1.
		assertEquals("Activity1", activity.getName()); //$NON-NLS-1$

		ActivityNode self = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode send = node(UMLElementTypes.SEND_SIGNAL_ACTION);
		ActivityNode decision = node(UMLElementTypes.DECISION_NODE);
		ActivityNode buffer = node(UMLElementTypes.CENTRAL_BUFFER_NODE);
		ActivityNode store = node(UMLElementTypes.DATA_STORE_NODE);
		ActivityPartition partition = (ActivityPartition) create(activity, UMLElementTypes.ACTIVITY_PARTITION);
		ActivityNode inPartition = (ActivityNode) create(partition, UMLElementTypes.READ_SELF_ACTION);

		// Six nodes: self, send, decision, buffer, store and inPartition. A node created under the
		// partition is still counted among the activity's nodes, but the partition itself is not.
		assertEquals(6, activity.getNodes().size());
		assertEquals("ReadSelfAction", self.getName()); //$NON-NLS-1$
		assertEquals("SendSignalAction", send.getName()); //$NON-NLS-1$
		// A decision node gets no default name, unlike the actions above.
		assertNull(decision.getName());
		assertEquals(Collections.singletonList(UMLTypeMessages.CentralBufferKeyword), buffer.getKeywords());
		assertEquals(Collections.singletonList(UMLTypeMessages.DataStoreKeyword), store.getKeywords());
		assertEquals("Partition", partition.getName()); //$NON-NLS-1$
		assertTrue(activity.getPartitions().contains(partition));
		// The suffix 2 comes from self, which already holds the plain name ReadSelfAction in the
		// same activity.
		assertEquals("ReadSelfAction2", inPartition.getName()); //$NON-NLS-1$
		assertSame(activity, inPartition.getActivity());
		assertEquals(Collections.singletonList(inPartition), partition.getNodes());
	}

	@Test
	public void callBehaviorActionGetsOnePinPerParameter() {
		Class type = (Class) create(pkg, UMLElementTypes.CLASS);
		Activity callee = (Activity) create(pkg, UMLElementTypes.ACTIVITY);
		Parameter in = (Parameter) create(callee, UMLElementTypes.PARAMETER);
		in.setType(type);
		in.setUpper(-1);
		Parameter result = (Parameter) create(callee, UMLElementTypes.PARAMETER);
		result.setDirection(ParameterDirectionKind.RETURN_LITERAL);
		// Each parameter created on an activity also adds a parameter node, so the two parameters
		// give two nodes.
		assertEquals(2, callee.getNodes().size());

		Map parameters = new HashMap();
		// The called behavior goes in through the parameter map under this key, and the factory
		// then sets it on the new action.
		parameters.put("uml.callBehaviorAction.behavior", callee); //$NON-NLS-1$
		CallBehaviorAction action = (CallBehaviorAction) UMLElementFactory.createElement(activity,
			UMLElementTypes.CALL_BEHAVIOR_ACTION, parameters, null);
		assertSame(callee, action.getBehavior());
		// The in parameter becomes exactly one argument pin, which copies its name, type and
		// unbounded upper value (-1). The return parameter becomes the single result pin.
		assertEquals(1, action.getArguments().size());
		InputPin pin = action.getArguments().get(0);
		assertEquals("Parameter1", pin.getName()); //$NON-NLS-1$
		assertSame(type, pin.getType());
		assertEquals(-1, pin.getUpper());
		OutputPin out = action.getResults().get(0);
		assertEquals(1, action.getResults().size());
		assertEquals("Parameter2", out.getName()); //$NON-NLS-1$
	}

	@Test
	public void flowsGetTheDefaultGuardAndWeight() {
		ActivityNode first = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode second = node(UMLElementTypes.SEND_SIGNAL_ACTION);
		ActivityNode buffer = node(UMLElementTypes.CENTRAL_BUFFER_NODE);
		ActivityNode store = node(UMLElementTypes.DATA_STORE_NODE);

		ActivityEdge control = flow(UMLElementTypes.CONTROL_FLOW, first, second);
		ActivityEdge object = flow(UMLElementTypes.OBJECT_FLOW, buffer, store);

		assertTrue(control instanceof ControlFlow);
		assertTrue(object instanceof ObjectFlow);
		assertEquals(2, activity.getEdges().size());
		assertSame(first, control.getSource());
		assertSame(second, control.getTarget());
		assertEquals(Collections.singletonList(object), store.getIncomings());
		// A new flow gets an opaque-expression guard with one empty body and a literal weight
		// whose integer value is 1.
		assertEquals(Collections.singletonList(""), ((OpaqueExpression) control.getGuard()).getBodies()); //$NON-NLS-1$
		assertEquals(1, control.getWeight().integerValue());
	}

	@Test
	public void allowedPairsAnswerOkAndTheirEdgeType() {
		ActivityNode action = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode merge = node(UMLElementTypes.MERGE_NODE);
		ActivityNode buffer = node(UMLElementTypes.CENTRAL_BUFFER_NODE);

		assertTrue(ActivityUtil.supportsCreateRelationshipWithStatus(action, merge, UMLPackage.Literals.CONTROL_FLOW).isOK());
		// A null source is accepted, so a request that knows only its target can already be
		// checked against that end.
		assertTrue(ActivityUtil.supportsCreateRelationshipWithStatus(null, buffer, UMLPackage.Literals.OBJECT_FLOW).isOK());
		assertTrue(ActivityUtil.isConnectable(action, buffer));
		assertSame(UMLElementTypes.CONTROL_FLOW, ActivityUtil.getCreateActivityEdgeRequestType(action, merge));
		// An object node at either end makes the requested edge type an object flow; between an
		// action and a merge it stays a control flow.
		assertSame(UMLElementTypes.OBJECT_FLOW, ActivityUtil.getCreateActivityEdgeRequestType(action, buffer));

		// a control node that already carries an object flow asks for another one
		flow(UMLElementTypes.OBJECT_FLOW, buffer, merge);
		// Once the merge carries an object flow, a new edge leaving it is asked as an object flow,
		// and a control flow from it is refused as a type mismatch.
		assertSame(UMLElementTypes.OBJECT_FLOW, ActivityUtil.getCreateActivityEdgeRequestType(merge, action));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_TypeMatch,
			ActivityUtil.supportsCreateRelationshipWithStatus(merge, null, UMLPackage.Literals.CONTROL_FLOW));
	}

	@Test
	public void forbiddenEndsGiveTheirWarningAndNoFlow() {
		ActivityNode action = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode initial = node(UMLElementTypes.INITIAL_NODE);
		ActivityNode end = node(UMLElementTypes.ACTIVITY_FINAL_NODE);
		ActivityNode buffer = node(UMLElementTypes.CENTRAL_BUFFER_NODE);

		// Each warning below goes with one rule. An initial node cannot be a target or the source
		// of an object flow, and a final node cannot be a source. An object node cannot send or
		// receive a control flow. A dependency is not an activity edge, and two null ends are
		// refused.
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_Unsupported,
			ActivityUtil.supportsCreateRelationshipWithStatus(action, initial, UMLPackage.Literals.OBJECT_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_InitialNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(initial, action, UMLPackage.Literals.OBJECT_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_ActivityNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(end, action, UMLPackage.Literals.CONTROL_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_ControlFlow,
			ActivityUtil.supportsCreateRelationshipWithStatus(buffer, action, UMLPackage.Literals.CONTROL_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ControlFlow,
			ActivityUtil.supportsCreateRelationshipWithStatus(action, buffer, UMLPackage.Literals.CONTROL_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__No_ActivityEdge,
			ActivityUtil.supportsCreateRelationshipWithStatus(action, end, UMLPackage.Literals.DEPENDENCY));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__No_Source_Target,
			ActivityUtil.supportsCreateRelationshipWithStatus(null, null, UMLPackage.Literals.CONTROL_FLOW));

		// Refused pairs make no flow at all: the factory returns null and the activity keeps no
		// edges.
		assertNull(flow(UMLElementTypes.OBJECT_FLOW, action, initial));
		assertNull(flow(UMLElementTypes.CONTROL_FLOW, end, action));
		assertTrue(activity.getEdges().isEmpty());
	}

	@Test
	public void singleEdgeControlNodesRefuseASecondEdge() {
		ActivityNode a = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode b = node(UMLElementTypes.SEND_SIGNAL_ACTION);
		ActivityNode merge = node(UMLElementTypes.MERGE_NODE);
		ActivityNode join = node(UMLElementTypes.JOIN_NODE);
		ActivityNode decision = node(UMLElementTypes.DECISION_NODE);
		ActivityNode fork = node(UMLElementTypes.FORK_NODE);
		// After these four flows, merge and join each have one outgoing edge, and decision and
		// fork each have one incoming edge, so a second edge at that same end is refused below.
		flow(UMLElementTypes.CONTROL_FLOW, merge, a);
		flow(UMLElementTypes.CONTROL_FLOW, join, a);
		flow(UMLElementTypes.CONTROL_FLOW, a, decision);
		flow(UMLElementTypes.CONTROL_FLOW, a, fork);

		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_MergeNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(merge, b, UMLPackage.Literals.CONTROL_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_JoinNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(join, b, UMLPackage.Literals.CONTROL_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_DecisionNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(b, decision, UMLPackage.Literals.CONTROL_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ForkNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(b, fork, UMLPackage.Literals.CONTROL_FLOW));
		// A refused pair also blocks creation: no second flow leaves the merge.
		assertNull(flow(UMLElementTypes.CONTROL_FLOW, merge, b));
		// more incoming edges into a merge node are fine
		assertTrue(ActivityUtil.supportsCreateRelationship(b, merge, UMLPackage.Literals.CONTROL_FLOW));
	}

	@Test
	public void objectFlowEndsMustMatchInTypeAndUpperBound() {
		Class general = (Class) create(pkg, UMLElementTypes.CLASS);
		Class other = (Class) create(pkg, UMLElementTypes.CLASS);
		ObjectNode source = (ObjectNode) node(UMLElementTypes.CENTRAL_BUFFER_NODE);
		ObjectNode target = (ObjectNode) node(UMLElementTypes.DATA_STORE_NODE);
		source.setType(general);
		target.setType(general);
		// Both ends have the same class as their type, so the object flow is allowed.
		assertTrue(ActivityUtil.supportsCreateRelationship(source, target, UMLPackage.Literals.OBJECT_FLOW));

		target.setType(other);
		// Two unrelated classes give the Types warning.
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Types,
			ActivityUtil.supportsCreateRelationshipWithStatus(source, target, UMLPackage.Literals.OBJECT_FLOW));
		target.setType(general);
		// With the types equal again, giving only the source an upper bound of 2 while the target
		// keeps none is enough for the pair to be refused.
		LiteralInteger bound = (LiteralInteger) source.createUpperBound(null, null, UMLPackage.Literals.LITERAL_INTEGER);
		bound.setValue(2);
		assertFalse(ActivityUtil.supportsCreateRelationship(source, target, UMLPackage.Literals.OBJECT_FLOW));
	}

	@Test
	public void pinsAndStructuredNodesBoundTheFlows() {
		StructuredActivityNode san = (StructuredActivityNode) node(UMLElementTypes.STRUCTURED_ACTIVITY_NODE);
		InputPin sanPin = (InputPin) create(san, UMLElementTypes.INPUT_PIN);
		ActivityNode inner = (ActivityNode) create(san, UMLElementTypes.READ_SELF_ACTION);
		ActivityNode outer = node(UMLElementTypes.SEND_SIGNAL_ACTION);
		InputPin argument = (InputPin) create(outer, UMLElementTypes.INPUT_PIN);
		OutputPin result = (OutputPin) create(node(UMLElementTypes.CALL_OPERATION_ACTION), UMLElementTypes.OUTPUT_PIN);

		ActivityEdge edge = flow(UMLElementTypes.OBJECT_FLOW, sanPin, inner);
		// An edge whose ends both sit inside the structured node is owned by that node, not by the
		// activity.
		assertTrue(san.getEdges().contains(edge));
		// A node outside the structured node cannot connect to one inside it.
		assertFalse(ActivityUtil.isConnectable(outer, inner));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Connectable,
			ActivityUtil.supportsCreateRelationshipWithStatus(outer, inner, UMLPackage.Literals.CONTROL_FLOW));
		// An input pin cannot be the source of an object flow, and an output pin cannot be its
		// target. The reverse pair, output pin to input pin, is allowed.
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_InputPin,
			ActivityUtil.supportsCreateRelationshipWithStatus(argument, outer, UMLPackage.Literals.OBJECT_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_OutputPin,
			ActivityUtil.supportsCreateRelationshipWithStatus(outer, result, UMLPackage.Literals.OBJECT_FLOW));
		assertTrue(ActivityUtil.supportsCreateRelationship(result, argument, UMLPackage.Literals.OBJECT_FLOW));
	}

	@Test
	public void parameterNodesKeepTheirDirection() {
		Parameter in = (Parameter) create(activity, UMLElementTypes.PARAMETER);
		Parameter out = (Parameter) create(activity, UMLElementTypes.PARAMETER);
		out.setDirection(ParameterDirectionKind.OUT_LITERAL);
		// Parameter nodes follow the order in which the parameters were made, so index 0 belongs
		// to in and index 1 to out.
		ActivityNode inNode = activity.getNodes().get(0);
		ActivityNode outNode = activity.getNodes().get(1);
		ActivityNode buffer = node(UMLElementTypes.CENTRAL_BUFFER_NODE);

		assertSame(in, ((ActivityParameterNode) inNode).getParameter());
		// The node of an in parameter can start a flow but cannot receive one, and the node of an
		// out parameter cannot start one.
		assertTrue(ActivityUtil.supportsCreateRelationship(inNode, buffer, UMLPackage.Literals.OBJECT_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_InActivtyParameterNode,
			ActivityUtil.supportsCreateRelationshipWithStatus(buffer, inNode, UMLPackage.Literals.OBJECT_FLOW));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_OutActivityParameter,
			ActivityUtil.supportsCreateRelationshipWithStatus(outNode, buffer, UMLPackage.Literals.OBJECT_FLOW));
	}

	@Test
	public void reorientMovesOneEnd() throws Exception {
		ActivityNode a = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode b = node(UMLElementTypes.SEND_SIGNAL_ACTION);
		ActivityNode c = node(UMLElementTypes.CREATE_OBJECT_ACTION);
		ActivityEdge edge = flow(UMLElementTypes.CONTROL_FLOW, a, b);

		// The check is given the pair of ends the edge would have after the move, here a to c.
		assertTrue(ActivityUtil.supportsReorientRelationshipWithStatus(edge, a, c, false).isOK());
		reorient(edge, c, b, ReorientRelationshipRequest.REORIENT_TARGET);
		assertSame(c, edge.getTarget());
		// Moving the target also takes the edge out of the old target's incoming list.
		assertTrue(b.getIncomings().isEmpty());

		reorient(edge, b, a, ReorientRelationshipRequest.REORIENT_SOURCE);
		assertSame(b, edge.getSource());
		assertTrue(a.getOutgoings().isEmpty());
		// Moving the source leaves a with no outgoing edge, and the edge stays in the same
		// activity.
		assertSame(activity, edge.getActivity());
	}

	@Test
	public void refusedReorientLeavesTheEdge() {
		ActivityNode a = node(UMLElementTypes.READ_SELF_ACTION);
		ActivityNode b = node(UMLElementTypes.SEND_SIGNAL_ACTION);
		ActivityNode initial = node(UMLElementTypes.INITIAL_NODE);
		ActivityNode merge = node(UMLElementTypes.MERGE_NODE);
		ActivityEdge edge = flow(UMLElementTypes.CONTROL_FLOW, a, b);
		// This gives merge its one outgoing edge, so a reorient that would make merge the edge's
		// source is refused.
		flow(UMLElementTypes.CONTROL_FLOW, merge, b);

		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_Unsupported,
			ActivityUtil.supportsReorientRelationshipWithStatus(edge, a, initial, false));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_Target,
			ActivityUtil.supportsReorientRelationshipWithStatus(edge, null, b, true));
		assertWarning(UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_MergeNode,
			ActivityUtil.supportsReorientRelationshipWithStatus(edge, merge, b, true));
		// A command for a refused reorient cannot execute, and the edge keeps its old target.
		assertFalse(command(edge, initial, b, ReorientRelationshipRequest.REORIENT_TARGET).canExecute());
		assertSame(b, edge.getTarget());
	}

	/**
	 * The direction constant tells which end moves; newEnd replaces oldEnd at that end.
	 */
	private static ICommand command(ActivityEdge edge, ActivityNode newEnd, ActivityNode oldEnd, int direction) {
		return UMLElementFactory.getEditElementCommand(new ReorientRelationshipRequest(MEditingDomain.getInstance(),
			edge, newEnd, oldEnd, direction));
	}

	private static void reorient(ActivityEdge edge, ActivityNode newEnd, ActivityNode oldEnd, int direction) throws Exception {
		ICommand command = command(edge, newEnd, oldEnd, direction);
		// Checks canExecute before running the command, so a refused reorient fails the test here.
		// The null arguments give execute no progress monitor and no extra info.
		assertTrue(command.canExecute());
		command.execute(null, null);
	}
}
