/*
 * Checks the diagram side of the type layer: adding diagrams to namespaces with
 * AddUMLDiagramCommand, creating them as element types, shortcuts, destroying namespaces, elements
 * and diagrams, and resolving a diagram to its element type. Each test works on a fresh model
 * holding a package and a class in that package. Diagrams are read back through
 * NamespaceOperations.getOwnedDiagrams, whose order and contents the tests assert after every add,
 * undo and destroy.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.uml.type.commands.AddUMLDiagramCommand;
import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;
import org.junit.Before;
import org.junit.Test;

/**
 * Diagrams of namespaces (AddUMLDiagramCommand, destroying them), shortcuts, and the diagram
 * types a diagram answers.
 */
public class DiagramTest {

	/**
	 * Pre-incremented, so the first test uses diagram1.uml and every later test gets a new URI.
	 */
	private static int count;

	private Package pkg;

	private Class clazz;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/diagram" + (++count) + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		clazz = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
	}

	private static ICommand addCommand(Namespace namespace, UMLDiagramKind kind, boolean main) {
		return new AddUMLDiagramCommand("Add", namespace, kind, PreferencesHint.USE_DEFAULTS, main); //$NON-NLS-1$
	}

	/**
	 * Runs the command with no monitor or info and expects it to be executable and to finish with
	 * an OK status. The new diagram is read from the command result's return value.
	 */
	private static Diagram add(Namespace namespace, UMLDiagramKind kind, boolean main) throws Exception {
		ICommand command = addCommand(namespace, kind, main);
		assertTrue(command.canExecute());
		assertTrue(command.execute(null, null).isOK());
		return (Diagram) command.getCommandResult().getReturnValue();
	}

	/**
	 * Builds the parameter map that tells a shortcut which element to reference.
	 */
	private static Map target(EObject target) {
		Map params = new HashMap();
		params.put(EditRequestParameters.SHORTCUT_TARGET, target);
		return params;
	}

	private static List owned(Namespace namespace) {
		return NamespaceOperations.getOwnedDiagrams(namespace, false);
	}

	@Test
	public void addedDiagramsAreOwnedAndNamedByTheirKindsMessage() throws Exception {
		Diagram first = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		Diagram second = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		Diagram useCase = add(pkg, UMLDiagramKind.USECASE_LITERAL, false);
		Diagram state = add(clazz, UMLDiagramKind.STATECHART_LITERAL, false);

		// Non-main diagrams are listed in creation order, and the state machine diagram belongs
		// only to the class, not to the package.
		assertEquals(Arrays.asList(first, second, useCase), owned(pkg));
		assertEquals(Collections.singletonList(state), owned(clazz));
		// Names come from the kind's message plus a counter kept per kind, so the use case diagram
		// is "Use Case1" even after two class diagrams.
		assertEquals("Class1", first.getName()); //$NON-NLS-1$
		assertEquals("Class2", second.getName()); //$NON-NLS-1$
		assertEquals("Use Case1", useCase.getName()); //$NON-NLS-1$
		assertEquals("State Machine1", state.getName()); //$NON-NLS-1$
		assertEquals("Usecase", useCase.getType()); //$NON-NLS-1$
		// A diagram added to a namespace takes that namespace as its semantic element.
		assertSame(clazz, state.getElement());
	}

	@Test
	public void mainDiagramIsNamedMainAndComesFirst() throws Exception {
		Diagram other = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		Diagram main = add(pkg, UMLDiagramKind.FREEFORM_LITERAL, true);
		// Although added after the class diagram, the main diagram is named "Main" and listed
		// first.
		assertEquals("Main", main.getName()); //$NON-NLS-1$
		assertEquals(Arrays.asList(main, other), owned(pkg));
	}

	@Test
	public void namespacesCreateTheDiagramKindsTheyAllow() {
		// Created as an element type rather than through the command, it is still owned by the
		// package and autonamed.
		Diagram diagram = (Diagram) UMLElementFactory.createElement(pkg, NotationElementTypes.CLASS_DIAGRAM, null);
		assertEquals("Class1", diagram.getName()); //$NON-NLS-1$
		assertEquals(Collections.singletonList(diagram), owned(pkg));
		// A package does not allow a timing diagram, so the factory returns null and the count
		// stays at one.
		assertNull(UMLElementFactory.createElement(pkg, NotationElementTypes.TIMING_DIAGRAM, null));
		assertEquals(1, owned(pkg).size());
	}

	@Test
	public void nullNamespaceCannotExecute() {
		assertFalse(addCommand(null, UMLDiagramKind.CLASS_LITERAL, false).canExecute());
		// The constructor that takes a ready-made diagram also refuses a null namespace.
		assertFalse(new AddUMLDiagramCommand("Add", null, NotationFactory.eINSTANCE.createDiagram(), false).canExecute()); //$NON-NLS-1$
	}

	@Test
	public void undoRemovesTheDiagram() throws Exception {
		ICommand command = addCommand(pkg, UMLDiagramKind.ACTIVITY_LITERAL, false);
		command.execute(null, null);
		assertEquals(1, owned(pkg).size());
		// Undo removes both the diagram and the annotation that held it, leaving the package
		// without annotations.
		command.undo(null, null);
		assertTrue(owned(pkg).isEmpty());
		assertTrue(pkg.getEAnnotations().isEmpty());
	}

	@Test
	public void destroyingANamespaceTakesItsDiagramsAndTheirShortcuts() throws Exception {
		Diagram diagram = add(clazz, UMLDiagramKind.CLASS_LITERAL, false);
		// The shortcut lives in the package but points at a diagram owned by the class; destroying
		// the class must detach both from the resource.
		EAnnotation shortcut = (EAnnotation) UMLElementFactory.createElement(pkg, UMLElementTypes.SHORTCUT,
			target(diagram), null, null);
		assertTrue(UMLElementFactory.destroyElement(clazz, null));
		assertNull(diagram.eResource());
		assertNull(shortcut.eResource());
	}

	@Test
	public void destroyingAnElementTakesItsViewsOnOtherDiagrams() throws Exception {
		Class other = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		Generalization generalization = (Generalization) UMLElementFactory.createRelationship(clazz,
			UMLElementTypes.GENERALIZATION, clazz, other, null);
		Diagram diagram = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		// Views are built by hand: a node for each class and a generalization edge between them,
		// all on one diagram owned by the package.
		Node node = diagram.createChild(NotationPackage.Literals.NODE);
		node.setElement(clazz);
		Node otherNode = diagram.createChild(NotationPackage.Literals.NODE);
		otherNode.setElement(other);
		Edge edge = diagram.createEdge(NotationPackage.Literals.EDGE);
		edge.setElement(generalization);
		edge.setSource(node);
		edge.setTarget(otherNode);

		ICommand command = UMLElementFactory.getDestroyElementCommand(clazz);
		assertTrue(command.execute(null, null).isOK());
		// Destroying the class removes its view and the edge that touches it, but the other
		// class's view stays on the diagram.
		assertNull(node.eResource());
		assertNull(edge.eResource());
		assertSame(diagram, otherNode.eContainer());
		// Undo must restore the view, the edge and the edge's source link.
		command.undo(null, null);
		assertSame(diagram, node.eContainer());
		assertSame(diagram, edge.eContainer());
		assertSame(node, edge.getSource());
	}

	@Test
	public void destroyingDiagramsNormalisesTheOwnedDiagrams() throws Exception {
		Diagram first = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		Diagram main = add(pkg, UMLDiagramKind.FREEFORM_LITERAL, true);
		Diagram last = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		// The annotation holding the main diagram is kept so its references can be checked after
		// the main diagram is gone.
		EAnnotation holder = (EAnnotation) main.eContainer();

		assertTrue(UMLElementFactory.destroyElement(first, null));
		// Once the first diagram is destroyed, the main diagram stays ahead of the last.
		assertEquals(Arrays.asList(main, last), owned(pkg));
		assertTrue(UMLElementFactory.destroyElement(main, null));
		assertEquals(Collections.singletonList(last), owned(pkg));
		assertTrue(holder.getReferences().isEmpty());
		assertTrue(UMLElementFactory.destroyElement(last, null));
		// Destroying the last owned diagram also removes the holding annotation from the package.
		assertTrue(pkg.getEAnnotations().isEmpty());
	}

	@Test
	public void shortcutsAreConfiguredInTheOwnedShortcutsAnnotation() {
		Class target = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		EAnnotation first = (EAnnotation) UMLElementFactory.createElement(clazz, UMLElementTypes.SHORTCUT,
			target(target), null, null);
		// Without the target parameter, the shortcut is created with no references.
		EAnnotation second = (EAnnotation) UMLElementFactory.createElement(clazz, UMLElementTypes.SHORTCUT, null);

		EAnnotation holder = clazz.getEAnnotation("uml2.ownedShortcuts"); //$NON-NLS-1$
		// Both shortcuts sit, in creation order, in the "uml2.ownedShortcuts" annotation of the
		// class they were created in.
		assertEquals(Arrays.asList(first, second), holder.getContents());
		assertEquals("eObjectShortcut", first.getSource()); //$NON-NLS-1$
		assertEquals(Collections.singletonList(target), first.getReferences());
		assertTrue(second.getReferences().isEmpty());
	}

	@Test
	public void shortcutIsRefusedOutsideAUmlElement() throws Exception {
		Diagram diagram = add(pkg, UMLDiagramKind.CLASS_LITERAL, false);
		// A diagram is not a UML element, so a shortcut cannot be created in it and the factory
		// returns null.
		assertNull(UMLElementFactory.createElement(diagram, UMLElementTypes.SHORTCUT, null));
	}

	@Test
	public void aDiagramAnswersItsKindsDiagramType() throws Exception {
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		// For each diagram kind, a bare diagram typed with the kind's name must resolve to a
		// diagram element type that reports that same kind.
		for (UMLDiagramKind kind : UMLDiagramKind.values()) {
			Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
			diagram.setType(kind.getName());
			IElementType type = registry.getElementType(diagram);
			assertSame(kind, ((IDiagramElementType) type).getDiagramKind());
		}
		// A sequence diagram added under a class resolves to the sequence role diagram type.
		assertSame(NotationElementTypes.USE_CASE_DIAGRAM, registry.getElementType(add(pkg, UMLDiagramKind.USECASE_LITERAL, false)));
		assertSame(NotationElementTypes.SEQUENCE_ROLE_DIAGRAM,
			registry.getElementType(add(clazz, UMLDiagramKind.SEQUENCE_LITERAL, false)));
		Diagram other = NotationFactory.eINSTANCE.createDiagram();
		// A type string matching no kind falls back to the generic DIAGRAM type.
		other.setType("Other"); //$NON-NLS-1$
		assertSame(NotationElementTypes.DIAGRAM, registry.getElementType(other));
	}
}
