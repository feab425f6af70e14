/*
 * Tests that duration and time constraints and observations are created between messages or state
 * invariants, and that destroying a constraint also removes its interval bounds. Constraints
 * become owned rules of the interaction, and observations become packaged elements of the package.
 * Each test gets a fresh model from setUp: a package holding a class, the class holding an
 * interaction, two lifelines, a call message out and a return message back. giveInterval puts an
 * interval's bounds in the package, so the destroy tests count the package's packaged elements.
 * One test turns on the duration helper's static cut mode and turns it off again in a finally
 * block.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.DurationConstraintEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.DurationConstraint;
import org.eclipse.uml2.uml.DurationObservation;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interval;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.TimeConstraint;
import org.eclipse.uml2.uml.TimeObservation;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.junit.Before;
import org.junit.Test;

/**
 * The time and duration jobs: constraints and observations between messages and state
 * invariants, their intervals kept in the package, the helpers' destroy paths and refusals.
 */
public class TimeAndDurationTest {

	/**
	 * Static and post-incremented on each setUp, so each test's model resource gets its own URI:
	 * time0.uml, then time1.uml, and so on.
	 */
	private static int count;

	private Package pkg;

	private Interaction interaction;

	private Lifeline lifeline;

	private Message first;

	private Message second;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/time" + count++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		// The package holds the class, every interval bound, the observations and any dangling
		// value, so the size checks below count all of them.
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		Class clazz = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		interaction = (Interaction) UMLElementFactory.createElement(clazz, UMLElementTypes.INTERACTION, null);
		lifeline = (Lifeline) UMLElementFactory.createElement(interaction, UMLElementTypes.LIFELINE, null);
		Lifeline other = (Lifeline) UMLElementFactory.createElement(interaction, UMLElementTypes.LIFELINE, null);
		// first goes from lifeline to other as a synchronous call, and second returns from other
		// to lifeline; together they give the two ends of the duration elements.
		first = (Message) UMLElementFactory.createRelationship(interaction, UMLElementTypes.SYNCH_CALL_MESSAGE,
			lifeline, other, null);
		second = (Message) UMLElementFactory.createRelationship(interaction, UMLElementTypes.RETURN_MESSAGE,
			other, lifeline, null);
	}

	@Test
	public void constraintsAndObservationsWithTheirIntervals() {
		DurationConstraint duration = (DurationConstraint) UMLElementFactory.createRelationship(interaction,
			UMLElementTypes.DURATION_CONSTRAINT, first, second, null);
		// The observation gets the package as its container, not the interaction, which the
		// package check at the end of the test confirms.
		DurationObservation durationObservation = (DurationObservation) UMLElementFactory.createRelationship(
			pkg, UMLElementTypes.DURATION_OBSERVATION, first, second, null);
		giveInterval(duration, UMLFactory.eINSTANCE.createDurationInterval(), UMLPackage.Literals.DURATION);

		StateInvariant invariant = (StateInvariant) UMLElementFactory.createElement(interaction,
			UMLElementTypes.STATE_INVARIANT, null);
		// The same state invariant is given as both ends, so a time constraint here marks a single
		// point rather than a span.
		TimeConstraint time = (TimeConstraint) UMLElementFactory.createRelationship(interaction,
			UMLElementTypes.TIME_CONSTRAINT, invariant, invariant, null);
		TimeObservation timeObservation = (TimeObservation) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.TIME_OBSERVATION, first, first, null);
		giveInterval(time, UMLFactory.eINSTANCE.createTimeInterval(), UMLPackage.Literals.TIME_EXPRESSION);

		assertTrue(interaction.getOwnedRules().contains(duration));
		assertTrue(interaction.getOwnedRules().contains(time));
		assertTrue(pkg.getPackagedElements().contains(durationObservation));
		assertTrue(pkg.getPackagedElements().contains(timeObservation));
	}

	@Test
	public void destroyingAConstraintTakesItsIntervalValuesAndTheDanglingOnes() {
		DurationConstraint duration = (DurationConstraint) UMLElementFactory.createRelationship(interaction,
			UMLElementTypes.DURATION_CONSTRAINT, first, second, null);
		Interval interval = giveInterval(duration, UMLFactory.eINSTANCE.createDurationInterval(),
			UMLPackage.Literals.DURATION);
		// A Duration in the package that no interval refers to; the assertion below expects
		// destroying the duration constraint to remove it as well.
		ValueSpecification dangling = (ValueSpecification) pkg.createPackagedElement("d", UMLPackage.Literals.DURATION); //$NON-NLS-1$
		TimeConstraint time = (TimeConstraint) UMLElementFactory.createRelationship(interaction,
			UMLElementTypes.TIME_CONSTRAINT, first, first, null);
		Interval timeInterval = giveInterval(time, UMLFactory.eINSTANCE.createTimeInterval(),
			UMLPackage.Literals.TIME_EXPRESSION);
		// The package now holds the class, two duration bounds, the dangling value and two time
		// bounds, 6 in all. So kept is 3: the class plus the two time bounds still in use.
		int kept = pkg.getPackagedElements().size() - 3;

		assertTrue(UMLElementFactory.destroyElement(duration, null));
		assertFalse(interaction.getOwnedRules().contains(duration));
		assertFalse(pkg.getPackagedElements().contains(interval.getMin()));
		assertFalse(pkg.getPackagedElements().contains(interval.getMax()));
		assertFalse(pkg.getPackagedElements().contains(dangling));
		// the time constraint's values are still in use
		assertEquals(kept, pkg.getPackagedElements().size());

		// After this destroy only the class is left, which is kept - 2 = 1.
		assertTrue(UMLElementFactory.destroyElement(time, null));
		assertTrue(interaction.getOwnedRules().isEmpty());
		assertFalse(pkg.getPackagedElements().contains(timeInterval.getMin()));
		assertEquals(kept - 2, pkg.getPackagedElements().size());
	}

	@Test
	public void inCutModeOnlyTheConstraintGoes() {
		DurationConstraint duration = (DurationConstraint) UMLElementFactory.createRelationship(interaction,
			UMLElementTypes.DURATION_CONSTRAINT, first, second, null);
		Interval interval = giveInterval(duration, UMLFactory.eINSTANCE.createDurationInterval(),
			UMLPackage.Literals.DURATION);
		// Cut mode is static state in the edit helper, so it is reset in finally; otherwise later
		// destroys in other tests would keep their interval values.
		DurationConstraintEditHelper.setCutMode(true);
		try {
			assertTrue(UMLElementFactory.destroyElement(duration, null));
		} finally {
			DurationConstraintEditHelper.setCutMode(false);
		}
		// The constraint is gone but both bounds stay in the package, unlike the normal destroy
		// path above.
		assertTrue(interaction.getOwnedRules().isEmpty());
		assertTrue(pkg.getPackagedElements().contains(interval.getMin()));
		assertTrue(pkg.getPackagedElements().contains(interval.getMax()));
	}

	@Test
	public void sourcesOtherThanMessagesAndStateInvariantsAreRefusedWithFeedback() {
		IElementType[] types = {UMLElementTypes.DURATION_CONSTRAINT, UMLElementTypes.TIME_CONSTRAINT,
			UMLElementTypes.DURATION_OBSERVATION, UMLElementTypes.TIME_OBSERVATION};
		for (IElementType type : types) {
			// Each type is tried with a lifeline as source. Direct creation answers null, and so
			// does asking for a command.
			assertNull(UMLElementFactory.createRelationship(pkg, type, lifeline, first, null));
			assertNull(UMLElementFactory.getCreateRelationshipCommand(pkg, type, lifeline, first));
			// The request's edit helper context is a command that cannot run and carries feedback.
			// All four types are expected to give the same message, which names the state
			// invariant rule.
			ICommand refusal = (ICommand) new CreateRelationshipRequest(MEditingDomain.getInstance(), pkg,
				lifeline, first, type, null).getEditHelperContext();
			assertFalse(refusal.canExecute());
			assertEquals(UMLTypeMessages.DurationConstraintEditHelper__FEEDBACK__Source_Not_StateInvariant,
				refusal.getCommandResult().getStatus().getMessage());
		}
		// Only the class from setUp is left, so none of the refused attempts added anything to the
		// package.
		assertEquals(1, pkg.getPackagedElements().size());
	}

	/**
	 * Gives the constraint an interval whose min and max are kept in the package, as the caller
	 * does, through UMLElementFactory.setValue.
	 */
	private Interval giveInterval(Constraint constraint, Interval interval, EClass valueClass) {
		// The bounds are made as packaged elements of the package, not inside the interval, which
		// only refers to them; this is why destroying a constraint has to clear them from the
		// package.
		interval.setMin((ValueSpecification) pkg.createPackagedElement("min", valueClass)); //$NON-NLS-1$
		interval.setMax((ValueSpecification) pkg.createPackagedElement("max", valueClass)); //$NON-NLS-1$
		// setValue answers true when the interval was set as the constraint's specification.
		assertTrue(UMLElementFactory.setValue(constraint, interval, UMLPackage.Literals.CONSTRAINT__SPECIFICATION,
			null, null));
		return interval;
	}
}
