/*
 * Checks that the element type constants in UMLElementTypes and NotationElementTypes resolve to
 * the types held by ElementTypeRegistry, with the EClass and kind their declarations promise. It
 * also checks lookups by constant name, the bulk lists of all, metamodel and specialization types
 * in the UML context, and the dotted metamodel id.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.util.UMLElementTypesUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.standin.StandInHost;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The catalog job: the constants of UMLElementTypes resolve to the registered types, by constant
 * name and in the bulk queries of the UML client context.
 */
public class ElementTypeCatalogTest {

	/**
	 * Runs once before any test in the class, ahead of all the registry lookups.
	 */
	@BeforeClass
	public static void startHost() {
		StandInHost.start();
	}

	@Test
	public void constantsResolveToRegisteredTypesOfTheirKind() {
		// The id lookup on the registry returns the very same instance that the constant holds.
		assertSame(ElementTypeRegistry.getInstance().getType("com.ibm.xtools.uml.class"), UMLElementTypes.CLASS); //$NON-NLS-1$
		assertSame(UMLPackage.Literals.CLASS, UMLElementTypes.CLASS.getEClass());
		assertSame(UMLPackage.Literals.PROPERTY, UMLElementTypes.ATTRIBUTE.getEClass());
		// A specialization type still reports the EClass of the metaclass it builds, Constraint
		// here.
		assertTrue(UMLElementTypes.OPERATION_PRECONDITION_CONSTRAINT instanceof ISpecializationType);
		assertSame(UMLPackage.Literals.CONSTRAINT, UMLElementTypes.OPERATION_PRECONDITION_CONSTRAINT.getEClass());
	}

	@Test
	public void everyConstantIsRegisteredWithTheKindItsFieldDeclares() throws Exception {
		// Reflects over the public fields of both catalogs.
		for (java.lang.Class<?> catalog : new java.lang.Class<?>[] {UMLElementTypes.class, NotationElementTypes.class}) {
			for (Field field : catalog.getFields()) {
				// Only static fields whose declared type is an IElementType subtype are checked;
				// other fields are skipped.
				if (Modifier.isStatic(field.getModifiers()) && IElementType.class.isAssignableFrom(field.getType())) {
					Object type = field.get(null);
					assertNotNull(field.getName(), type);
					// The value must be an instance of the declared field type, so a field
					// declared ISpecializationType must hold one; the field name labels any
					// failure.
					assertTrue(field.getName(), field.getType().isInstance(type));
				}
			}
		}
	}

	@Test
	public void typeByConstantNameAnswersKeysAndAliases() {
		assertSame(UMLElementTypes.CLASS, UMLElementTypes.getTypeByConstantName("CLASS")); //$NON-NLS-1$
		// An alias maps to the constant of its key: ATTRIBUTE_TEMPLATE_PARAMETER answers
		// ATTRIBUTE, and an unknown name gives null.
		assertSame(UMLElementTypes.ATTRIBUTE, UMLElementTypes.getTypeByConstantName("ATTRIBUTE_TEMPLATE_PARAMETER")); //$NON-NLS-1$
		assertNull(UMLElementTypes.getTypeByConstantName("NO_SUCH_TYPE")); //$NON-NLS-1$
	}

	@Test
	public void bulkQueriesListTheUmlContextTypes() {
		assertTrue(UMLElementTypes.getAllTypes().contains(UMLElementTypes.CLASS));
		assertTrue(UMLElementTypes.getAllTypes().contains(UMLElementTypes.OPERATION_PRECONDITION_CONSTRAINT));
		assertTrue(UMLElementTypes.getMetamodelTypes().contains(UMLElementTypes.PACKAGE));
		// Specialization types are left out of the metamodel list and listed by
		// getSpecializationTypes instead.
		assertFalse(UMLElementTypes.getMetamodelTypes().contains(UMLElementTypes.OPERATION_PRECONDITION_CONSTRAINT));
		assertTrue(UMLElementTypes.getSpecializationTypes().contains(UMLElementTypes.OPERATION_PRECONDITION_CONSTRAINT));
		for (Object type : UMLElementTypes.getMetamodelTypes()) {
			assertTrue(type instanceof IMetamodelType);
		}
	}

	@Test
	public void metamodelElementIdIsTheDottedEClassPath() {
		// The id joins the metamodel prefix and the EClass name with a dot: uml and Class give
		// uml.Class.
		assertEquals("uml.Class", UMLElementTypesUtil.getMetaModelElementID(UMLElementTypes.CLASS)); //$NON-NLS-1$
	}
}
