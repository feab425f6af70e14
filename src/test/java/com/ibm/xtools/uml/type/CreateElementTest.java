/*
 * Checks element creation through UMLElementFactory on a fresh in-memory model, with every test
 * building its elements under the package made in setUp. The tests assert the autonames, the
 * containment list each element lands in, the constraint list filled by the precondition type, the
 * execute and undo of a create command, and a null result for an abstract type.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.junit.Before;
import org.junit.Test;

/**
 * The create-element job: UMLElementFactory creates elements through the registered types, in
 * the right containment feature, autonamed, with the advice of their types.
 */
public class CreateElementTest {

	/**
	 * Recreated before every test, so each test starts with an empty package and name counters
	 * that, as asserted, begin at 1.
	 */
	private Package pkg;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/create.uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		// The package is the first element of its kind in the new model, which is why the test
		// expects the name "Package1".
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
	}

	@Test
	public void elementsLandInTheirFeatureWithAutonames() {
		Class first = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		// A second class in the same package gets the next number, "Class2", so the autoname
		// counts siblings of the same kind.
		Class second = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		Property attribute = (Property) UMLElementFactory.createElement(first, UMLElementTypes.ATTRIBUTE, null);
		Operation operation = (Operation) UMLElementFactory.createElement(first, UMLElementTypes.OPERATION, null);
		Parameter parameter = (Parameter) UMLElementFactory.createElement(operation, UMLElementTypes.PARAMETER, null);
		Enumeration enumeration = (Enumeration) UMLElementFactory.createElement(pkg, UMLElementTypes.ENUMERATION, null);
		// The literal is not kept; it is read back with get(0), which holds because it is the
		// enumeration's only literal.
		UMLElementFactory.createElement(enumeration, UMLElementTypes.ENUMERATION_LITERAL, null);

		assertEquals("Package1", pkg.getName()); //$NON-NLS-1$
		assertEquals("Class1", first.getName()); //$NON-NLS-1$
		assertEquals("Class2", second.getName()); //$NON-NLS-1$
		assertTrue(pkg.getPackagedElements().contains(second));
		assertTrue(first.getOwnedAttributes().contains(attribute));
		assertTrue(operation.getOwnedParameters().contains(parameter));
		assertEquals("EnumerationLiteral1", enumeration.getOwnedLiterals().get(0).getName()); //$NON-NLS-1$
	}

	@Test
	public void preconditionAdviceListsTheConstraint() {
		Class clazz = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		Operation operation = (Operation) UMLElementFactory.createElement(clazz, UMLElementTypes.OPERATION, null);
		// The precondition type must produce a Constraint that is owned by the operation and also
		// listed among its preconditions, and the two asserts check these separately.
		Constraint pre = (Constraint) UMLElementFactory.createElement(operation,
			UMLElementTypes.OPERATION_PRECONDITION_CONSTRAINT, null);
		assertSame(operation, pre.getOwner());
		assertTrue(operation.getPreconditions().contains(pre));
	}

	@Test
	public void createCommandExecutesAndUndoes() throws Exception {
		// Only builds the command, so the package stays empty until execute runs.
		ICommand command = UMLElementFactory.getCreateElementCommand(pkg, UMLElementTypes.INTERFACE);
		assertTrue(command.canExecute());
		command.execute(null, null);
		// One interface after execute, starting from the empty package made in setUp.
		assertEquals(1, pkg.getPackagedElements().size());
		// Undo must take the interface out again, leaving zero packaged elements.
		command.undo(null, null);
		assertEquals(0, pkg.getPackagedElements().size());
	}

	@Test
	public void abstractTypeIsNotCreated() {
		// A structured classifier cannot be instantiated, so the factory is expected to return
		// null and add nothing to the package.
		assertNull(UMLElementFactory.createElement(pkg, UMLElementTypes.STRUCTURED_CLASSIFIER, null));
		assertEquals(0, pkg.getPackagedElements().size());
	}
}
