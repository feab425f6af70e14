/*
 * Tests copying UML elements in two ways. One runs DuplicateUMLElementsCommand directly, which
 * places copies beside the originals with a Copy_1_ prefix. The other passes a
 * DuplicateElementsToRequest to UMLElementFactory.getEditElementCommand, which copies into a
 * target package and keeps the names. Each test starts from the setUp fixture: package pkg holding
 * classes a and b, where a has an attribute, an operation, a generalization to b and an
 * association to b. The original-to-copy map filled during execution is how the tests find the
 * copies and check their ownership, member ends, stereotype applications, undo and the refused
 * cases.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.commands.DuplicateElementsToRequest;
import com.ibm.xtools.uml.type.commands.DuplicateUMLElementsCommand;
import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Before;
import org.junit.Test;

/**
 * Duplicating elements: DuplicateUMLElementsCommand, and a DuplicateElementsToRequest through the
 * edit helper of the target container.
 */
public class DuplicateTest {

	/**
	 * Bumped before each fixture so every test builds its model at its own memory URI:
	 * duplicate1.uml, then duplicate2.uml, and so on.
	 */
	private static int count;

	/**
	 * Holds the originals; after setUp its packaged elements are, in order, a, b and the
	 * association, which the undo and refusal tests compare against.
	 */
	private Package pkg;

	/**
	 * Second package under the model, used as the container for request-based copies; it is empty
	 * until a test copies into it.
	 */
	private Package target;

	private Class a;

	private Class b;

	/**
	 * Created on a before the association, so it sits at index 0 of a's owned attributes with
	 * association end b after it; a copy of a therefore has two attributes.
	 */
	private Property attribute;

	private Association association;

	@Before
	public void setUp() {
		// The pre-increment makes the first URI duplicate1.uml; the model is always named M.
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/duplicate" + (++count) + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		target = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		a = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		b = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		attribute = (Property) UMLElementFactory.createElement(a, UMLElementTypes.ATTRIBUTE, null);
		UMLElementFactory.createElement(a, UMLElementTypes.OPERATION, null);
		// a is both the container and the source and b the target, so a owns the generalization
		// and b is its general.
		UMLElementFactory.createRelationship(a, UMLElementTypes.GENERALIZATION, a, b, null);
		// end "b" is owned by class a, end "a" by the association
		association = a.createAssociation(true, AggregationKind.NONE_LITERAL, "b", 0, 1, b, //$NON-NLS-1$
			false, AggregationKind.NONE_LITERAL, "a", 0, 1); //$NON-NLS-1$
	}

	/**
	 * Uses the shared MEditingDomain instance; the container is any object, including one that
	 * cannot hold the elements, as the refusal test passes an operation.
	 */
	private static DuplicateElementsToRequest request(List elements, Object container) {
		return new DuplicateElementsToRequest(MEditingDomain.getInstance(), elements, container);
	}

	/**
	 * Only asks whether copying the single element into target can execute; nothing runs, so the
	 * fixture is untouched.
	 */
	private boolean canDuplicate(Object element) {
		return UMLElementFactory.getEditElementCommand(request(Collections.singletonList(element), target)).canExecute();
	}

	@Test
	public void commandCopiesAClassBesideItWithAPrefixedName() throws Exception {
		// Filled by the command during execute with original-to-copy pairs, nested members
		// included, so duplicates.get(attribute) finds the copied attribute.
		Map duplicates = new HashMap();
		ICommand command = new DuplicateUMLElementsCommand("Duplicate", Collections.singletonList(a), duplicates, null); //$NON-NLS-1$
		assertTrue(command.execute(null, null).isOK());

		Class copy = (Class) duplicates.get(a);
		assertSame(pkg, copy.getOwner());
		// The copy beside the original takes the prefix ahead of the original name: Class1, the
		// first class made in pkg, becomes Copy_1_Class1.
		assertEquals("Copy_1_Class1", copy.getName()); //$NON-NLS-1$
		assertEquals(2, copy.getOwnedAttributes().size());
		assertSame(copy.getOwnedAttributes().get(0), duplicates.get(attribute));
		assertEquals(1, copy.getOwnedOperations().size());
		Generalization generalization = copy.getGeneralizations().get(0);
		// The copied generalization is a new object but still points at the original b, because b
		// was not in the copied set.
		assertSame(b, generalization.getGeneral());
		assertNotSame(a.getGeneralizations().get(0), generalization);
		// Undo removes the copy and leaves pkg with exactly its three setUp elements in their
		// original order.
		command.undo(null, null);
		assertEquals(Arrays.asList(a, b, association), pkg.getPackagedElements());
	}

	@Test
	public void labelAndListCommandDuplicatesTheElements() throws Exception {
		assertTrue(new DuplicateUMLElementsCommand("Duplicate", Collections.singletonList(b)).execute(null, null).isOK()); //$NON-NLS-1$
		// Three setUp elements plus the copy of b, appended at index 3 and named from Class2.
		assertEquals(4, pkg.getPackagedElements().size());
		assertEquals("Copy_1_Class2", ((Class) pkg.getPackagedElements().get(3)).getName()); //$NON-NLS-1$
	}

	@Test
	public void duplicatesCarryTheStereotypesOfTheOriginals() throws Exception {
		// Applies a profile that offers the Domain::Entity stereotype on the Class metaclass,
		// using the helper in RelationshipTest.
		Stereotype entity = RelationshipTest.applyProfileOffering(pkg.getModel(), "Domain::Entity", "Class"); //$NON-NLS-1$ //$NON-NLS-2$
		a.applyStereotype(entity);
		EObject original = a.getStereotypeApplication(entity);
		DuplicateElementsToRequest request = request(Collections.singletonList(a), target);
		ICommand command = UMLElementFactory.getEditElementCommand(request);
		assertTrue(command.execute(null, null).isOK());

		// Through the edit helper the request itself collects the duplicates, so the map is read
		// from it rather than passed in.
		EObject application = ((Class) request.getAllDuplicatedElementsMap().get(a)).getStereotypeApplication(entity);
		assertNotNull(application);
		// The copy gets its own stereotype application, while the original's application stays on
		// a unchanged.
		assertNotSame(original, application);
		assertSame(original, a.getStereotypeApplication(entity));
		command.undo(null, null);
		// Undo detaches the copy's application from every resource, and the original keeps its
		// own.
		assertNull(application.eResource());
		assertSame(original, a.getStereotypeApplication(entity));
	}

	@Test
	public void requestCopiesAClassAndItsAssociationIntoTheTarget() throws Exception {
		DuplicateElementsToRequest request = request(Arrays.asList(a, association), target);
		assertTrue(UMLElementFactory.getEditElementCommand(request).execute(null, null).isOK());

		Map duplicates = request.getAllDuplicatedElementsMap();
		Class copy = (Class) duplicates.get(a);
		Association copyAssociation = (Association) duplicates.get(association);
		// Both copies land in target in the order they were given.
		assertEquals(Arrays.asList(copy, copyAssociation), target.getPackagedElements());
		// Copying into another package keeps the plain name, unlike the prefixed copy made beside
		// the original.
		assertEquals("Class1", copy.getName()); //$NON-NLS-1$
		Property copyEnd = copy.getOwnedAttribute("b", null); //$NON-NLS-1$
		// The member ends are rewired to the copies: the end owned by the copied class comes
		// first, then the association's own end, whose type is the class copy.
		assertEquals(Arrays.asList(copyEnd, copyAssociation.getOwnedEnds().get(0)), copyAssociation.getMemberEnds());
		assertSame(copy, copyAssociation.getOwnedEnds().get(0).getType());
		// pkg keeps its three originals; nothing was added beside them.
		assertEquals(3, pkg.getPackagedElements().size());
	}

	@Test
	public void anAssociationAloneGetsClonesOfTheEndsItDoesNotOwn() throws Exception {
		Map duplicates = new HashMap();
		ICommand command = new DuplicateUMLElementsCommand("Duplicate", Collections.singletonList(association), duplicates, //$NON-NLS-1$
			null);
		assertTrue(command.execute(null, null).isOK());

		Association copy = (Association) duplicates.get(association);
		Property end = a.getOwnedAttribute("b", null); //$NON-NLS-1$
		// With only the association selected, the end owned by a is cloned into a itself, named
		// Copy_1_b, still typed by b and joined to the copied association.
		Property clone = (Property) duplicates.get(end);
		assertSame(a, clone.getOwner());
		assertEquals(Arrays.asList(clone, copy.getOwnedEnds().get(0)), copy.getMemberEnds());
		assertEquals("Copy_1_b", clone.getName()); //$NON-NLS-1$
		assertSame(b, clone.getType());
	}

	@Test
	public void aContainerThatCannotHoldTheElementIsRefused() throws Exception {
		// The container is a's operation, which cannot hold a class.
		DuplicateElementsToRequest request = request(Collections.singletonList(b), a.getOwnedOperations().get(0));
		// Executing still returns a status, whose message says that nothing was duplicated.
		assertEquals(UMLTypeMessages.DuplicateUMLElementsCommand_NothingDuplicated_Message,
			UMLElementFactory.getEditElementCommand(request).execute(null, null).getMessage());
		// Nothing was recorded and pkg keeps its original three elements in order.
		assertTrue(request.getAllDuplicatedElementsMap().isEmpty());
		assertEquals(Arrays.asList(a, b, association), pkg.getPackagedElements());
	}

	@Test
	public void elementsThatCannotBeDuplicatedAreRefused() {
		Interaction interaction = (Interaction) UMLElementFactory.createElement(pkg, UMLElementTypes.INTERACTION, null);
		Object lifeline = UMLElementFactory.createElement(interaction, UMLElementTypes.LIFELINE, null);
		AssociationClass associationClass = UMLFactory.eINSTANCE.createAssociationClass();
		// Added straight through the UML factory, bypassing UMLElementFactory.
		pkg.getPackagedElements().add(associationClass);

		// An empty element list gives a command that cannot execute.
		assertFalse(UMLElementFactory.getEditElementCommand(request(Collections.emptyList(), target)).canExecute());
		// A notation diagram is not accepted for duplication.
		assertFalse(canDuplicate(NotationFactory.eINSTANCE.createDiagram()));
		assertFalse(canDuplicate(associationClass));
		// the edit helper lets a lifeline through; the command refuses what lies in an interaction
		assertFalse(canDuplicate(lifeline));
		// A plain class into a package is accepted, so the refusals above depend on the elements
		// and not on the target.
		assertTrue(canDuplicate(b));
	}
}
