/*
 * Tests the set, move and destroy calls of UMLElementFactory on a fresh model per test holding
 * package pkg with classes a and b. Setting is checked through the boolean calls and through an
 * ICommand that is executed and undone. Moves cover the accepted case and two refusals: a package
 * into its own child, and a profile application. Destroys check that relationships and stereotype
 * applications go with the element, that undo and redo restore and remove them again, and that a
 * second destroy or a destroy of the model root is refused.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;
import org.junit.Before;
import org.junit.Test;

/**
 * The set, move and destroy jobs of UMLElementFactory, with the refusals of the edit helpers and
 * advice.
 */
public class EditElementTest {

	/**
	 * Post-increment, so the first fixture lives at edit0.uml and each later test gets the next
	 * number.
	 */
	private static int count;

	private Model model;

	private Package pkg;

	private Class a;

	private Class b;

	@Before
	public void setUp() {
		model = CreateClassModel.createModelResource(URI.createURI("memory:/edit" + count++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		a = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		b = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
	}

	@Test
	public void setValuesChangeNameAndTypeAndUndo() throws Exception {
		Property attribute = (Property) UMLElementFactory.createElement(a, UMLElementTypes.ATTRIBUTE, null);
		// setAttributeValue changes a plain attribute (the name) and setValue a reference (the
		// type); both return true when the change was made.
		assertTrue(UMLElementFactory.setAttributeValue(a, "Renamed", UMLPackage.Literals.NAMED_ELEMENT__NAME, null, null)); //$NON-NLS-1$
		assertTrue(UMLElementFactory.setValue(attribute, b, UMLPackage.Literals.TYPED_ELEMENT__TYPE, null, null));
		assertEquals("Renamed", a.getName()); //$NON-NLS-1$
		assertSame(b, attribute.getType());

		// Built but not run yet: the type stays b until execute sets a, and undo puts b back.
		ICommand command = UMLElementFactory.getSetValueCommand(attribute, a, UMLPackage.Literals.TYPED_ELEMENT__TYPE, null);
		command.execute(null, null);
		assertSame(a, attribute.getType());
		command.undo(null, null);
		assertSame(b, attribute.getType());
	}

	@Test
	public void classesMoveToAnotherPackage() {
		Package other = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		Class c = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		assertTrue(UMLElementFactory.moveElement(other, UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, a, null));
		assertTrue(UMLElementFactory.moveElements(other, UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT,
			Arrays.asList(new EObject[] {b, c}), null));
		// Three classes moved: a on its own and b and c in one batch.
		assertEquals(Arrays.asList(new EObject[] {a, b, c}).size(), other.getPackagedElements().size());
		assertTrue(other.getPackagedElements().containsAll(Arrays.asList(new EObject[] {a, b, c})));
		// All that was created in pkg has moved, leaving it empty.
		assertTrue(pkg.getPackagedElements().isEmpty());
	}

	@Test
	public void movingAPackageIntoItsOwnChildIsRefused() {
		Package child = (Package) UMLElementFactory.createElement(pkg, UMLElementTypes.PACKAGE, null);
		// Refused because pkg would end up inside its own child; the call returns false and both
		// owners stay as they were.
		assertFalse(UMLElementFactory.moveElement(child, UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, pkg, null));
		assertSame(model, pkg.getOwner());
		assertSame(pkg, child.getOwner());
	}

	@Test
	public void movingAProfileApplicationIsRefused() {
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName("P"); //$NON-NLS-1$
		// The profile is put in the model's resource and defined before it is applied.
		model.eResource().getContents().add(profile);
		profile.define();
		model.applyProfile(profile);
		ProfileApplication application = model.getProfileApplication(profile);
		// Moving the application to another package is refused, and it stays with the model.
		assertFalse(UMLElementFactory.moveElement(pkg, UMLPackage.Literals.PACKAGE__PROFILE_APPLICATION, application, null));
		assertSame(model, application.getOwner());
	}

	@Test
	public void destroyingAClassTakesItsRelationshipsAndStereotypes() {
		// The profile must offer the stereotype named by USAGE_CALL before the usage of that type
		// is created, so that the usage carries a stereotype application.
		RelationshipTest.applyProfileOffering(model, UMLElementTypes.USAGE_CALL.getStereotypeName(), "Usage"); //$NON-NLS-1$
		Generalization generalization = (Generalization) UMLElementFactory.createRelationship(a,
			UMLElementTypes.GENERALIZATION, a, b, null);
		// b is the client and a the supplier here, so a is not the source, yet the dependency
		// still goes when a is destroyed.
		Dependency dependency = (Dependency) UMLElementFactory.createRelationship(a, UMLElementTypes.DEPENDENCY, b, a, null);
		Usage usage = (Usage) UMLElementFactory.createRelationship(a, UMLElementTypes.USAGE_CALL, a, b, null);
		EObject application = usage.getStereotypeApplications().get(0);

		assertTrue(UMLElementFactory.destroyElement(a, null));
		// A null resource means the object has been detached from the model.
		assertNull(a.eResource());
		assertNull(generalization.eResource());
		assertNull(dependency.eResource());
		assertNull(usage.eResource());
		assertNull(application.eResource());
		assertEquals(Arrays.asList(new EObject[] {b}), pkg.getPackagedElements());
	}

	@Test
	public void destroyingAGeneralUndoesAndRedoes() throws Exception {
		Generalization generalization = (Generalization) UMLElementFactory.createRelationship(a,
			UMLElementTypes.GENERALIZATION, a, b, null);
		// b is the general of a generalization owned by a; destroying b removes that
		// generalization as well.
		ICommand command = UMLElementFactory.getDestroyElementCommand(b);
		assertTrue(command.execute(null, null).isOK());
		assertNull(generalization.eResource());

		command.undo(null, null);
		// Undo puts b back in pkg and the generalization back in a, pointing at b again.
		assertSame(pkg, b.getOwner());
		assertSame(a, generalization.getOwner());
		assertSame(b, generalization.getGeneral());
		// Redo detaches both again.
		command.redo(null, null);
		assertNull(b.eResource());
		assertNull(generalization.eResource());
	}

	@Test
	public void destroyingTwiceIsRefusedAndTheFirstDestroyStillUndoes() throws Exception {
		ICommand command = UMLElementFactory.getDestroyElementCommand(a);
		assertTrue(command.execute(null, null).isOK());
		// a is already gone, so the boolean call refuses it.
		assertFalse(UMLElementFactory.destroyElement(a, null));
		ICommand again = UMLElementFactory.getDestroyElementCommand(a);
		// A new destroy command for a detached element may be null or one that cannot execute;
		// either is accepted.
		assertTrue(again == null || !again.canExecute());
		// The first command's undo still works after the refused attempts.
		command.undo(null, null);
		assertSame(pkg, a.getOwner());
	}

	@Test
	public void destroyingTheModelRootIsRefused() {
		// The root cannot be destroyed; pkg remains in it and in the same resource.
		assertFalse(UMLElementFactory.destroyElement(model, null));
		assertSame(model, pkg.getOwner());
		assertSame(model.eResource(), pkg.eResource());
	}
}
