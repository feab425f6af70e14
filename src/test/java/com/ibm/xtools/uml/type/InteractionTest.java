/*
 * Tests interaction-related creation through UMLElementFactory on a fresh model per test holding
 * package pkg, class clazz and an interaction owned by clazz. It checks where interactions land,
 * including an operation's method going to its class and the refusal under a package. It also
 * checks the limit of one sequence diagram and one communication diagram per interaction,
 * lifelines and combined fragments whose operand guards depend on the operator, and the refusal of
 * a guard outside an operand. Messages between two lifelines get their sort set afterwards from
 * their element type.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.uml.type.example.CreateClassModel;

import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * The interaction jobs: interactions, lifelines, combined fragments with operands and guards,
 * interaction uses, state invariants and messages, made through UMLElementFactory.
 */
public class InteractionTest {

	/**
	 * Post-increment, so the first fixture lives at interaction0.uml.
	 */
	private static int count;

	private Package pkg;

	private Class clazz;

	private Interaction interaction;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/interaction" + count++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		clazz = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		// Created in a class, so that class is the behaviored classifier that owns it.
		interaction = (Interaction) UMLElementFactory.createElement(clazz, UMLElementTypes.INTERACTION, null);
	}

	@Test
	public void interactionsAreOwnedBehaviorsOfTheNearestClassifier() {
		assertTrue(clazz.getOwnedBehaviors().contains(interaction));
		// The default name counts from 1 within the class: Interaction1.
		assertEquals("Interaction1", interaction.getName()); //$NON-NLS-1$

		// a method interaction asked for on an operation goes to the operation's class
		Operation operation = (Operation) UMLElementFactory.createElement(clazz, UMLElementTypes.OPERATION, null);
		// Requested on the operation, but the assertions below show it is owned by the class and
		// listed as a method of the operation.
		Interaction method = (Interaction) UMLElementFactory.createElement(operation,
			UMLElementTypes.INTERACTION_METHOD, null);
		assertTrue(clazz.getOwnedBehaviors().contains(method));
		assertTrue(operation.getMethods().contains(method));

		// a package has no behaviored classifier to own an interaction: refused
		assertNull(UMLElementFactory.createElement(pkg, UMLElementTypes.INTERACTION, null));
	}

	@Test
	public void interactionOwnsOneSequenceAndOneCommunicationDiagramAtMost() {
		// A class diagram is refused inside an interaction.
		assertNull(UMLElementFactory.createElement(interaction, NotationElementTypes.CLASS_DIAGRAM, null));
		assertTrue(UMLElementFactory.createElement(interaction, NotationElementTypes.SEQUENCE_ROLE_DIAGRAM,
			null) instanceof Diagram);
		// A second diagram of a kind the interaction already owns is refused.
		assertNull(UMLElementFactory.createElement(interaction, NotationElementTypes.SEQUENCE_ROLE_DIAGRAM, null));
		assertTrue(UMLElementFactory.createElement(interaction, NotationElementTypes.COMMUNICATION_DIAGRAM,
			null) instanceof Diagram);
		assertNull(UMLElementFactory.createElement(interaction, NotationElementTypes.COMMUNICATION_DIAGRAM, null));
		// One sequence diagram and one communication diagram: two in all.
		assertEquals(2, NamespaceOperations.getOwnedDiagrams(interaction, false).size());
	}

	@Test
	public void lifelinesFragmentsOperandsAndGuards() {
		Lifeline lifeline = (Lifeline) UMLElementFactory.createElement(interaction, UMLElementTypes.LIFELINE, null);
		assertTrue(interaction.getLifelines().contains(lifeline));

		CombinedFragment loop = createFragment(UMLElementTypes.LOOP_COMBINED_FRAGMENT);
		// The operator comes from createFragment, which sets it from the type's kind.
		assertSame(InteractionOperatorKind.LOOP_LITERAL, loop.getInteractionOperator());
		InteractionOperand operand = (InteractionOperand) UMLElementFactory.createElement(loop,
			UMLElementTypes.INTERACTION_OPERAND, null);
		assertTrue(loop.getOperands().contains(operand));
		InteractionConstraint guard = (InteractionConstraint) UMLElementFactory.createElement(operand,
			UMLElementTypes.INTERACTION_CONSTRAINT, null);
		assertSame(guard, operand.getGuard());
		// A loop guard gets integer bounds 0 and Integer.MAX_VALUE and no specification.
		assertEquals(0, ((LiteralInteger) guard.getMinint()).getValue());
		assertEquals(Integer.MAX_VALUE, ((LiteralInteger) guard.getMaxint()).getValue());
		assertNull(guard.getSpecification());

		// any other operator: an empty opaque specification, no bounds
		CombinedFragment alt = createFragment(UMLElementTypes.ALT_COMBINED_FRAGMENT);
		InteractionOperand altOperand = (InteractionOperand) UMLElementFactory.createElement(alt,
			UMLElementTypes.INTERACTION_OPERAND, null);
		InteractionConstraint altGuard = (InteractionConstraint) UMLElementFactory.createElement(altOperand,
			UMLElementTypes.INTERACTION_CONSTRAINT, null);
		assertEquals("", ((OpaqueExpression) altGuard.getSpecification()).getBodies().get(0)); //$NON-NLS-1$
		assertNull(altGuard.getMinint());

		InteractionUse use = (InteractionUse) UMLElementFactory.createElement(interaction,
			UMLElementTypes.INTERACTION_OCCURRENCE, null);
		StateInvariant invariant = (StateInvariant) UMLElementFactory.createElement(interaction,
			UMLElementTypes.STATE_INVARIANT, null);
		assertTrue(interaction.getFragments().contains(use));
		assertTrue(interaction.getFragments().contains(invariant));
	}

	@Test
	public void interactionConstraintOutsideAnOperandIsRefused() {
		// The edit helper context of this request is cast to ICommand and must not be executable
		// when the container is the interaction itself.
		ICommand context = (ICommand) new CreateElementRequest(MEditingDomain.getInstance(), interaction,
			UMLElementTypes.INTERACTION_CONSTRAINT, null).getEditHelperContext();
		assertFalse(context.canExecute());
		// The factory then offers no command, and creating through it returns null.
		assertNull(UMLElementFactory.getCreateElementCommand(interaction, UMLElementTypes.INTERACTION_CONSTRAINT));
		assertNull(UMLElementFactory.createElement(interaction, UMLElementTypes.INTERACTION_CONSTRAINT, null));
		// No constraint is left behind among the interaction's owned rules.
		assertTrue(interaction.getOwnedRules().isEmpty());
	}

	@Test
	public void messagesBetweenLifelinesTakeTheSortOfTheirType() {
		Lifeline from = (Lifeline) UMLElementFactory.createElement(interaction, UMLElementTypes.LIFELINE, null);
		Lifeline to = (Lifeline) UMLElementFactory.createElement(interaction, UMLElementTypes.LIFELINE, null);
		IMessageElementType[] types = {UMLElementTypes.ASYNCH_SIGNAL_MESSAGE, UMLElementTypes.CREATE_MESSAGE,
			UMLElementTypes.RETURN_MESSAGE};
		for (IMessageElementType type : types) {
			// Each message runs from lifeline from to lifeline to and is owned by the interaction.
			Message message = (Message) UMLElementFactory.createRelationship(interaction, type, from, to, null);
			assertTrue(interaction.getMessages().contains(message));
			// The type's getMessageSort value is converted with MessageSort.get and then set on
			// the message explicitly.
			MessageSort sort = MessageSort.get(((IMessageElementTypeEx) type).getMessageSort());
			assertTrue(UMLElementFactory.setAttributeValue(message, sort, UMLPackage.Literals.MESSAGE__MESSAGE_SORT,
				null, null));
			assertSame(sort, message.getMessageSort());
		}
		// The third type, RETURN_MESSAGE, maps to the reply sort.
		assertEquals(MessageSort.REPLY_LITERAL, interaction.getMessages().get(2).getMessageSort());
	}

	/** Creates a fragment and sets the operator its type names, as the caller does. */
	private CombinedFragment createFragment(ICombinedFragmentElementType type) {
		CombinedFragment fragment = (CombinedFragment) UMLElementFactory.createElement(interaction, type, null);
		assertTrue(interaction.getFragments().contains(fragment));
		// The type's getCombinedFragmentKind value is converted with InteractionOperatorKind.get;
		// the loop type gives LOOP_LITERAL, as the caller checks.
		assertTrue(UMLElementFactory.setAttributeValue(fragment, InteractionOperatorKind.get(type
			.getCombinedFragmentKind()), UMLPackage.Literals.COMBINED_FRAGMENT__INTERACTION_OPERATOR, null, null));
		return fragment;
	}
}
