/*
 * Tests use cases in a package: automatic names for actors, use cases and extension points;
 * includes and extends owned by their source case; and the refusal of ends that are not use cases.
 * setUp builds a package holding two use cases, first and second, created in that order. Include
 * and extend are created with first as the container and source and second as the target. When an
 * extend is given no extension locations, it is expected to create one extension point in the
 * extended case and use it as its location.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UseCase;
import org.junit.Before;
import org.junit.Test;

/**
 * Use cases: actors and use cases, extension points, include and extend relationships, and the
 * refusals of the include and extend edit helpers.
 */
public class UseCaseTest {

	private Package pkg;

	private UseCase first;

	private UseCase second;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/usecase.uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		// Created in this order, so first is named UseCase1 and second UseCase2.
		first = (UseCase) UMLElementFactory.createElement(pkg, UMLElementTypes.USE_CASE, null);
		second = (UseCase) UMLElementFactory.createElement(pkg, UMLElementTypes.USE_CASE, null);
	}

	@Test
	public void actorsAndUseCasesInPackageAreAutonamed() {
		Actor actor = (Actor) UMLElementFactory.createElement(pkg, UMLElementTypes.ACTOR, null);
		// The actor is the first actor in the package, so it is named Actor1 even though two use
		// cases already exist there.
		assertEquals("Actor1", actor.getName()); //$NON-NLS-1$
		assertEquals("UseCase1", first.getName()); //$NON-NLS-1$
		assertEquals("UseCase2", second.getName()); //$NON-NLS-1$
		assertTrue(pkg.getPackagedElements().contains(actor));
		assertTrue(pkg.getPackagedElements().contains(second));
	}

	@Test
	public void useCaseInClassifierIsOwnedUseCase() {
		Class subject = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		UseCase owned = (UseCase) UMLElementFactory.createElement(subject, UMLElementTypes.USE_CASE, null);
		assertTrue(subject.getOwnedUseCases().contains(owned));
		// The package already holds UseCase1 and UseCase2, yet this one is also UseCase1, so
		// numbering follows the owning class.
		assertEquals("UseCase1", owned.getName()); //$NON-NLS-1$
	}

	@Test
	public void extensionPointInUseCaseIsAutonamed() {
		ExtensionPoint point = (ExtensionPoint) UMLElementFactory.createElement(first,
			UMLElementTypes.EXTENSION_POINT, null);
		assertTrue(first.getExtensionPoints().contains(point));
		assertEquals("ExtensionPoint1", point.getName()); //$NON-NLS-1$
	}

	@Test
	public void includeIsOwnedByIncludingCase() {
		Include include = (Include) UMLElementFactory.createRelationship(first, UMLElementTypes.INCLUDE,
			first, second, null);
		assertSame(first, include.getIncludingCase());
		assertTrue(first.getIncludes().contains(include));
		assertSame(second, include.getAddition());
	}

	@Test
	public void extendCreatesExtensionPointInExtendedCase() {
		// No locations are passed, so second is expected to gain exactly one new point,
		// ExtensionPoint1, used as the only extension location.
		Extend extend = (Extend) UMLElementFactory.createRelationship(first, UMLElementTypes.EXTEND,
			first, second, null);
		assertSame(first, extend.getExtension());
		assertTrue(first.getExtends().contains(extend));
		assertSame(second, extend.getExtendedCase());
		assertEquals(1, second.getExtensionPoints().size());
		ExtensionPoint point = second.getExtensionPoints().get(0);
		assertEquals("ExtensionPoint1", point.getName()); //$NON-NLS-1$
		assertEquals(Collections.singletonList(point), extend.getExtensionLocations());
	}

	@Test
	public void extendTakesGivenExtensionLocations() {
		ExtensionPoint point = (ExtensionPoint) UMLElementFactory.createElement(second,
			UMLElementTypes.EXTENSION_POINT, null);
		Map parameters = new HashMap();
		// Given a location, the extend uses it and adds no point of its own; second keeps the
		// single point created above.
		parameters.put(EditRequestParameters.EXTEND_EXTENSION_LOCATIONS, Collections.singletonList(point));
		Extend extend = (Extend) UMLElementFactory.createRelationship(first, UMLElementTypes.EXTEND,
			first, second, parameters, null);
		assertEquals(Collections.singletonList(point), extend.getExtensionLocations());
		assertEquals(1, second.getExtensionPoints().size());
	}

	@Test
	public void endsThatAreNotUseCasesAreRefused() {
		Actor actor = (Actor) UMLElementFactory.createElement(pkg, UMLElementTypes.ACTOR, null);
		ICommand fromActor = UMLElementFactory.getCreateRelationshipCommand(first, UMLElementTypes.INCLUDE,
			actor, second);
		// Accepts either no command at all or one that cannot execute.
		assertFalse(fromActor != null && fromActor.canExecute());
		assertNull(UMLElementFactory.createRelationship(first, UMLElementTypes.INCLUDE, actor, second, null));
		assertNull(UMLElementFactory.createRelationship(first, UMLElementTypes.INCLUDE, first, actor, null));
		assertNull(UMLElementFactory.createRelationship(first, UMLElementTypes.EXTEND, actor, second, null));
		assertNull(UMLElementFactory.createRelationship(first, UMLElementTypes.EXTEND, first, actor, null));
		// The refused attempts leave no include, no extend and no extension point behind.
		assertTrue(first.getIncludes().isEmpty());
		assertTrue(first.getExtends().isEmpty());
		assertTrue(second.getExtensionPoints().isEmpty());
	}
}
