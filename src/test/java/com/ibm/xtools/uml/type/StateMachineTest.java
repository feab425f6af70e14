/*
 * Tests state machine editing through UMLElementFactory, plus the edit helpers and property
 * testers behind it. setUp makes a package with a class that owns a machine, and keeps that
 * machine's region. create, with and connect shorten factory calls; connect always names the
 * machine's region as container, even when the transition lands elsewhere. The tests cover where
 * states, pseudostates, triggers, events, guards and effects are placed and how they are named,
 * the refusals of the transition rules, reorienting a transition, moving guards, and how the
 * registry and the property testers match elements.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.internal.edithelpers.statechart.PseudostateEditHelper;
import com.ibm.xtools.uml.type.internal.edithelpers.statechart.TransitionEditHelper;
import com.ibm.xtools.uml.type.internal.propertytesters.PseudostatePropertyTester;
import com.ibm.xtools.uml.type.internal.propertytesters.StatePropertyTester;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.ChangeEvent;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.SignalEvent;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.TimeEvent;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.TransitionKind;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * State machines through UMLElementFactory: machines with their region, states and pseudostates,
 * transitions with trigger, guard and effect, the transition rules, moving guards, and matching.
 */
public class StateMachineTest {

	private Package pkg;

	private Class clazz;

	private StateMachine machine;

	private Region region;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/statemachine.uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		clazz = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		machine = (StateMachine) UMLElementFactory.createElement(clazz, UMLElementTypes.STATE_MACHINE, null);
		// The factory gives a new machine one region; later states and transitions are created in
		// it.
		region = machine.getRegions().get(0);
	}

	private EObject create(EObject container, IElementType type) {
		return UMLElementFactory.createElement(container, type, null);
	}

	/**
	 * Builds a one-entry raw parameter map for the overloads that take request parameters.
	 */
	private Map with(String parameter, Object value) {
		Map parameters = new HashMap();
		parameters.put(parameter, value);
		return parameters;
	}

	private Transition connect(EObject source, EObject target) {
		// Returns null when the factory refuses the transition, which the refusal tests assert.
		return (Transition) UMLElementFactory.createRelationship(region, UMLElementTypes.TRANSITION, source, target, null);
	}

	@Test
	public void machinesGetARegionAndStatesLandInIt() {
		StateMachine inPackage = (StateMachine) create(pkg, UMLElementTypes.STATE_MACHINE);
		assertTrue(pkg.getPackagedElements().contains(inPackage));
		assertEquals(1, inPackage.getRegions().size());

		// Created in the machine itself, the state still lands in the machine's region.
		State state = (State) create(machine, UMLElementTypes.STATE);
		State second = (State) create(region, UMLElementTypes.STATE);
		State composite = (State) create(region, UMLElementTypes.COMPOSITE_STATE);
		State orthogonal = (State) create(region, UMLElementTypes.ORTHOGONAL_STATE);
		FinalState last = (FinalState) create(region, UMLElementTypes.FINAL_STATE);
		assertSame(region, state.getContainer());
		assertEquals("State1", state.getName()); //$NON-NLS-1$
		assertEquals("State2", second.getName()); //$NON-NLS-1$
		// A composite state gets one region and an orthogonal state gets two.
		assertEquals(1, composite.getRegions().size());
		assertEquals(2, orthogonal.getRegions().size());
		assertSame(region, last.getContainer());
		// Unlike states, a final state gets no automatic name.
		assertNull(last.getName());

		// a vertex created in a composite state goes to its first region
		State nested = (State) create(composite, UMLElementTypes.STATE);
		assertSame(composite.getRegions().get(0), nested.getContainer());

		// a state created in a class without a machine makes the machine first
		Class other = (Class) create(pkg, UMLElementTypes.CLASS);
		// The class other has no machine yet, so creating a state there first makes a machine
		// owned by other.
		State made = (State) create(other, UMLElementTypes.STATE);
		assertSame(other, made.containingStateMachine().getOwner());
	}

	@Test
	public void eachPseudostateKindLandsInItsPlace() {
		IPseudostateElementType[] types = {UMLElementTypes.PSEUDOSTATE_INITIAL,
			UMLElementTypes.PSEUDOSTATE_CHOICE_POINT, UMLElementTypes.PSEUDOSTATE_FORK, UMLElementTypes.PSEUDOSTATE_JOIN,
			UMLElementTypes.PSEUDOSTATE_JUNCTION, UMLElementTypes.PSEUDOSTATE_TERMINATE,
			UMLElementTypes.PSEUDOSTATE_DEEP_HISTORY, UMLElementTypes.PSEUDOSTATE_SHALLOW_HISTORY};
		State composite = (State) create(region, UMLElementTypes.COMPOSITE_STATE);
		// Every one of the eight kinds is created in the composite state and lands in its first
		// region with its type's pseudostate kind.
		for (int i = 0; i < types.length; i++) {
			Pseudostate pseudostate = (Pseudostate) create(composite, types[i]);
			assertEquals(types[i].getPseudostateKind(), pseudostate.getKind());
			assertSame(composite.getRegions().get(0), pseudostate.getContainer());
		}
		// the placement rule: one initial per region, history only in a state's region
		assertFalse(PseudostateEditHelper.canCreatePseudostate(composite.getRegions().get(0),
			PseudostateKind.INITIAL_LITERAL));
		assertTrue(PseudostateEditHelper.canCreatePseudostate(region, PseudostateKind.INITIAL_LITERAL));
		assertFalse(PseudostateEditHelper.canCreatePseudostate(region, PseudostateKind.SHALLOW_HISTORY_LITERAL));
		// entry and exit points, on the machine or on a state, are the machine's connection points
		Pseudostate entry = (Pseudostate) create(machine, UMLElementTypes.PSEUDOSTATE_ENTRY_POINT);
		// An exit point requested on a composite state is still placed among the machine's
		// connection points.
		Pseudostate exit = (Pseudostate) create(composite, UMLElementTypes.PSEUDOSTATE_EXIT_POINT);
		assertEquals(PseudostateKind.EXIT_POINT_LITERAL, exit.getKind());
		assertTrue(machine.getConnectionPoints().contains(entry));
		assertTrue(machine.getConnectionPoints().contains(exit));

		// a point made for a submachine state is also referenced from a new reference on that state
		State submachine = (State) UMLElementFactory.createElement(region, UMLElementTypes.SUBMACHINE_STATE,
			with(EditRequestParameters.STATE_SUBMACHINE, machine), null);
		// The exit point is created on the machine, and the owner parameter also makes the
		// submachine state add a new connection point reference that lists it as an exit.
		Pseudostate referenced = (Pseudostate) UMLElementFactory.createElement(machine,
			UMLElementTypes.PSEUDOSTATE_EXIT_POINT, with(EditRequestParameters.CONNECTION_POINT_REFERENCE_OWNER, submachine),
			null);
		assertTrue(submachine.getConnections().get(0).getExits().contains(referenced));
		// A connection point reference cannot be created in a plain composite state, so null comes
		// back.
		assertNull(create(composite, UMLElementTypes.CONNECTION_POINT_REFERENCE));
	}

	@Test
	public void transitionWithTriggersGuardAndEffect() {
		State a = (State) create(region, UMLElementTypes.STATE);
		State b = (State) create(region, UMLElementTypes.STATE);
		Transition t = connect(a, b);
		assertSame(region, t.getContainer());
		assertSame(b, t.getTarget());
		// A transition between two states of the same region is external.
		assertEquals(TransitionKind.EXTERNAL_LITERAL, t.getKind());

		// an event asked for in a trigger goes to the package and becomes the trigger's event
		Trigger trigger = (Trigger) create(t, UMLElementTypes.TRANSITION_TRIGGER);
		// The signal event is placed in the nearest package, becomes the trigger's event, and gets
		// a signal.
		SignalEvent signal = (SignalEvent) create(trigger, UMLElementTypes.SIGNAL_EVENT);
		assertSame(signal, trigger.getEvent());
		assertSame(pkg, signal.getOwner());
		assertNotNull(signal.getSignal());
		// The call event's operation is owned by the state machine.
		CallEvent call = (CallEvent) create(create(t, UMLElementTypes.TRANSITION_TRIGGER), UMLElementTypes.CALL_EVENT);
		assertSame(machine, call.getOperation().getOwner());
		ChangeEvent change = (ChangeEvent) create(create(t, UMLElementTypes.TRANSITION_TRIGGER),
			UMLElementTypes.CHANGE_EVENT);
		assertNotNull(change.getChangeExpression());
		TimeEvent time = (TimeEvent) create(create(t, UMLElementTypes.TRANSITION_TRIGGER), UMLElementTypes.TIME_EVENT);
		assertNotNull(time.getWhen());
		// each trigger is named among the transition's triggers, a time event among its siblings
		assertEquals("Trigger", trigger.getName()); //$NON-NLS-1$
		// The transitions' triggers are numbered among themselves: the first is "Trigger" and the
		// fourth "Trigger4". The time event has no sibling of its kind and keeps the bare
		// "TimeEvent".
		assertEquals("Trigger4", t.getTriggers().get(3).getName()); //$NON-NLS-1$
		assertEquals("TimeEvent", time.getName()); //$NON-NLS-1$

		Constraint guard = (Constraint) create(t, UMLElementTypes.TRANSITION_GUARD);
		assertSame(guard, t.getGuard());
		Activity effect = (Activity) create(t, UMLElementTypes.TRANSITION_EFFECT);
		assertSame(effect, t.getEffect());
		assertEquals("effect", effect.getName()); //$NON-NLS-1$
	}

	@Test
	public void transitionsThatStayInsideAState() {
		State a = (State) create(region, UMLElementTypes.STATE);
		// A transition created in a state is internal and targets that state.
		Transition internal = (Transition) create(a, UMLElementTypes.TRANSITION);
		assertSame(a, internal.getTarget());
		assertEquals(TransitionKind.INTERNAL_LITERAL, internal.getKind());
		assertEquals("Transition", internal.getName()); //$NON-NLS-1$

		// asked as an internal relationship, it goes into a region made in the state
		Transition inside = (Transition) UMLElementFactory.createRelationship(region, UMLElementTypes.TRANSITION, a, a,
			with(EditRequestParameters.TRANSITION_KIND, TransitionKind.INTERNAL_LITERAL), null);
		assertSame(a.getRegions().get(0), inside.getContainer());

		// a transition from a composite state to a state it holds is local, in the composite's region
		State composite = (State) create(region, UMLElementTypes.COMPOSITE_STATE);
		State nested = (State) create(composite, UMLElementTypes.STATE);
		// Although connect names the top region, a transition from a composite state to one of its
		// own states is local and placed in the composite's region.
		Transition local = connect(composite, nested);
		assertSame(composite.getRegions().get(0), local.getContainer());
		assertEquals(TransitionKind.LOCAL_LITERAL, local.getKind());
	}

	@Test
	public void transitionRefusals() {
		Pseudostate initial = (Pseudostate) create(region, UMLElementTypes.PSEUDOSTATE_INITIAL);
		State a = (State) create(region, UMLElementTypes.STATE);
		State b = (State) create(region, UMLElementTypes.STATE);
		FinalState end = (FinalState) create(region, UMLElementTypes.FINAL_STATE);
		Pseudostate entry = (Pseudostate) create(machine, UMLElementTypes.PSEUDOSTATE_ENTRY_POINT);
		State elsewhere = (State) create(create(pkg, UMLElementTypes.STATE_MACHINE), UMLElementTypes.STATE);
		// This first transition out of the initial is allowed; each later attempt must be refused.
		assertNotNull(connect(initial, a));

		// a second transition out of an initial pseudostate
		Object context = new CreateRelationshipRequest(MEditingDomain.getInstance(), region, initial, b,
			UMLElementTypes.TRANSITION, null).getEditHelperContext();
		assertFalse(((ICommand) context).canExecute());
		assertNull(UMLElementFactory.getCreateRelationshipCommand(region, UMLElementTypes.TRANSITION, initial, b));
		assertNull(connect(initial, b));
		// into an initial, out of a final state, to another machine, into the machine's entry from inside
		assertNull(connect(a, initial));
		assertNull(connect(end, a));
		assertNull(connect(a, elsewhere));
		assertNull(connect(a, entry));
		// Only the initial-to-a transition was added; none of the refused attempts left anything
		// behind.
		assertEquals(1, region.getTransitions().size());

		// a second guard, or a guard on a transition leaving a fork
		Transition t = connect(a, b);
		// The first guard is accepted, and a second guard on the same transition is refused.
		assertNotNull(create(t, UMLElementTypes.TRANSITION_GUARD));
		assertNull(create(t, UMLElementTypes.TRANSITION_GUARD));
		Pseudostate fork = (Pseudostate) create(region, UMLElementTypes.PSEUDOSTATE_FORK);
		// A transition out of a fork cannot take a guard.
		assertNull(create(connect(fork, a), UMLElementTypes.TRANSITION_GUARD));
	}

	@Test
	public void reorientingTheTransitionOfAnInitial() {
		Pseudostate initial = (Pseudostate) create(region, UMLElementTypes.PSEUDOSTATE_INITIAL);
		State a = (State) create(region, UMLElementTypes.STATE);
		State b = (State) create(region, UMLElementTypes.STATE);
		Transition t = connect(initial, a);
		// Passing t as the transition being reoriented exempts it from the initial's one-outgoing
		// limit, so retargeting to b is allowed; targeting a again is refused. Without t, a second
		// transition from the initial is refused.
		assertTrue(TransitionEditHelper.canSupportTransition(initial, b, null, t));
		assertFalse(TransitionEditHelper.canSupportTransition(initial, a, null, t));
		assertFalse(TransitionEditHelper.canSupportTransition(initial, b, null, null));
		// The reorientation itself is done by setting the target feature through the factory.
		assertTrue(UMLElementFactory.setValue(t, b, UMLPackage.Literals.TRANSITION__TARGET, null, null));
		assertSame(b, t.getTarget());
	}

	@Test
	public void movingGuards() {
		// a transition moved to another region takes its guard along
		State composite = (State) create(region, UMLElementTypes.COMPOSITE_STATE);
		Region inner = composite.getRegions().get(0);
		Transition t = connect(create(inner, UMLElementTypes.STATE), create(inner, UMLElementTypes.STATE));
		Constraint guard = (Constraint) create(t, UMLElementTypes.TRANSITION_GUARD);
		// The transition is moved from the composite's inner region to the top region, and its
		// guard goes with it.
		assertTrue(UMLElementFactory.moveElement(region, UMLPackage.Literals.REGION__TRANSITION, t, null));
		assertSame(region, t.getContainer());
		assertSame(guard, t.getGuard());

		// an interaction constraint moved alone into an operand without a guard becomes its guard
		Interaction interaction = (Interaction) create(clazz, UMLElementTypes.INTERACTION);
		EObject fragment = create(interaction, UMLElementTypes.ALT_COMBINED_FRAGMENT);
		InteractionOperand first = (InteractionOperand) create(fragment, UMLElementTypes.INTERACTION_OPERAND);
		InteractionOperand second = (InteractionOperand) create(fragment, UMLElementTypes.INTERACTION_OPERAND);
		InteractionConstraint moved = (InteractionConstraint) create(first, UMLElementTypes.INTERACTION_CONSTRAINT);
		// The second operand has no guard, so the moved constraint becomes its guard and the first
		// operand is left without one.
		assertTrue(UMLElementFactory.moveElement(second, null, moved, null));
		assertSame(moved, second.getGuard());
		assertNull(first.getGuard());
		// a guarded operand keeps its guard and takes the constraint among its rules
		InteractionConstraint other = (InteractionConstraint) create(first, UMLElementTypes.INTERACTION_CONSTRAINT);
		// The second operand already has a guard, so the other constraint is added to its owned
		// rules instead.
		assertTrue(UMLElementFactory.moveElement(second, null, other, null));
		assertSame(moved, second.getGuard());
		assertTrue(second.getOwnedRules().contains(other));
	}

	@Test
	public void elementsMatchTheirKind() {
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		Pseudostate initial = (Pseudostate) create(region, UMLElementTypes.PSEUDOSTATE_INITIAL);
		State orthogonal = (State) create(region, UMLElementTypes.ORTHOGONAL_STATE);
		State plain = (State) create(region, UMLElementTypes.STATE);
		State submachine = (State) UMLElementFactory.createElement(region, UMLElementTypes.SUBMACHINE_STATE,
			with(EditRequestParameters.STATE_SUBMACHINE, machine), null);
		assertSame(UMLElementTypes.PSEUDOSTATE_INITIAL, registry.getElementType(initial));
		assertSame(UMLElementTypes.ORTHOGONAL_STATE, registry.getElementType(orthogonal));
		// Each element matches its specialized type, not just the base state or pseudostate type.
		assertSame(UMLElementTypes.SUBMACHINE_STATE, registry.getElementType(submachine));

		// Each tester returns false when given an element of the wrong kind: a plain state for the
		// pseudostate kind, a pseudostate for the region count, and the machine for hasSubmachine.
		assertFalse(new PseudostatePropertyTester().test(plain, "pseudostateKind", null, "initial")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(new StatePropertyTester().test(initial, "regionCount", null, Integer.valueOf(0))); //$NON-NLS-1$
		assertFalse(new StatePropertyTester().test(machine, "hasSubmachine", null, Boolean.FALSE)); //$NON-NLS-1$
	}
}
