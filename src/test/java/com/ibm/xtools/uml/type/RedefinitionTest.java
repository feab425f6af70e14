/*
 * Tests edits routed through a redefining state machine. setUp makes two classes, gives each a
 * state machine, places a composite state in the first machine, and makes the second machine
 * extend the first through the factory's setValue. Edits then pass the redefining machine as
 * context hint, either directly to getCreateElementCommand or through RedefUtil's hint map. The
 * tests check that new elements land in fragments of the redefining machine, that those fragments
 * extend or redefine the inherited region or state, and that the inherited machine keeps only what
 * it had.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.type.example.CreateClassModel;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * Redefinition: a state machine extending another stores only its changes; edits made with its
 * context hint create the redefining fragments there and leave the inherited machine unchanged.
 */
public class RedefinitionTest {

	private StateMachine inherited;

	private Region inheritedRegion;

	private State composite;

	private StateMachine redefining;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/redefinition.uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		Class a = (Class) UMLElementFactory.createElement(model, UMLElementTypes.CLASS, null);
		Class b = (Class) UMLElementFactory.createElement(model, UMLElementTypes.CLASS, null);
		inherited = (StateMachine) UMLElementFactory.createElement(a, UMLElementTypes.STATE_MACHINE, null);
		// The factory gives a new state machine a region; it is taken here so that edits can
		// target the inherited region.
		inheritedRegion = inherited.getRegions().get(0);
		composite = (State) UMLElementFactory.createElement(inheritedRegion, UMLElementTypes.COMPOSITE_STATE, null);
		redefining = (StateMachine) UMLElementFactory.createElement(b, UMLElementTypes.STATE_MACHINE, null);
		// If the extension cannot be set, setUp fails and so does every test in the class.
		assertTrue(UMLElementFactory.setValue(redefining, inherited,
			UMLPackage.Literals.STATE_MACHINE__EXTENDED_STATE_MACHINE, null, null));
	}

	private EObject createWithHint(EObject container, IElementType type) throws Exception {
		// The third argument is the hint that directs creation into the redefining machine's
		// fragments. canExecute is checked before executing so that a refused command fails the
		// test at once, and the created element is read back as the command's return value.
		ICommand command = UMLElementFactory.getCreateElementCommand(container, type, redefining);
		assertTrue(command.canExecute());
		command.execute(null, null);
		return (EObject) command.getCommandResult().getReturnValue();
	}

	@Test
	public void stateInAnInheritedRegionGoesToTheRedefiningRegion() throws Exception {
		State state = (State) createWithHint(inheritedRegion, UMLElementTypes.STATE);
		Region fragment = state.getContainer();
		assertSame(redefining, fragment.getStateMachine());
		assertSame(inheritedRegion, fragment.getExtendedRegion());
		// The inherited region still holds just the composite state, so the new state was not
		// added there.
		assertEquals(1, inheritedRegion.getSubvertices().size());
		// named among the inherited states too (the composite is State1)
		assertEquals("State2", state.getName()); //$NON-NLS-1$

		// the fragment is made once; the redefining machine itself also resolves to it
		State second = (State) createWithHint(redefining, UMLElementTypes.STATE);
		// Creating in the redefining machine itself reuses the fragment made above instead of
		// adding a second one.
		assertSame(fragment, second.getContainer());
	}

	@Test
	public void stateInAnInheritedCompositeStateRedefinesIt() throws Exception {
		State nested = (State) createWithHint(composite, UMLElementTypes.STATE);
		Region nestedFragment = nested.getContainer();
		// The nested region's owner is a new state fragment in the redefining machine, not the
		// inherited composite.
		State stateFragment = nestedFragment.getState();
		assertSame(composite, stateFragment.getRedefinedState());
		assertSame(composite.getRegions().get(0), nestedFragment.getExtendedRegion());
		// The state fragment itself sits in a region fragment that extends the inherited top
		// region, so the redefinition chain is built at both levels.
		assertSame(inheritedRegion, stateFragment.getContainer().getExtendedRegion());
		// The inherited composite's own region stays empty.
		assertTrue(composite.getRegions().get(0).getSubvertices().isEmpty());

		// its region and the inherited one it extends count once: still a composite state
		assertSame(UMLElementTypes.COMPOSITE_STATE, ElementTypeRegistry.getInstance().getElementType(stateFragment));
	}

	@Test
	public void transitionBetweenInheritedStatesIsCreatedInTheRedefiningMachine() throws Exception {
		State other = (State) UMLElementFactory.createElement(inheritedRegion, UMLElementTypes.STATE, null);
		ICommand command = UMLElementFactory.getCreateRelationshipCommand(inheritedRegion, UMLElementTypes.TRANSITION,
			composite, other, RedefUtil.getContextHintMap(redefining), null);
		command.execute(null, null);
		Transition transition = (Transition) command.getCommandResult().getReturnValue();
		assertSame(inheritedRegion, transition.getContainer().getExtendedRegion());
		assertSame(composite, transition.getSource());
		// The transition is placed in a region fragment extending the inherited region, and the
		// inherited region keeps no transitions.
		assertTrue(inheritedRegion.getTransitions().isEmpty());
	}
}
