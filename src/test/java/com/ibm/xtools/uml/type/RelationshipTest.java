/*
 * Tests relationship creation through UMLElementFactory and element matching through the
 * ElementTypeRegistry. setUp gives each test a new in-memory model holding one package with two
 * classes, a and b. Each test relates those elements with one relationship type and checks the
 * owner, the ends, the automatic name and the refusals. applyProfileOffering builds and applies a
 * profile at run time so that a stereotyped relationship type can apply its stereotype instead of
 * falling back to a keyword.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.PackageMerge;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.junit.Before;
import org.junit.Test;

/**
 * The relationship jobs: UMLElementFactory relates two elements through the registered
 * relationship types, and the registry matches an element to its specialization type.
 */
public class RelationshipTest {

	/**
	 * Post-incremented, so the first model is memory:/relationship0.uml, and later tests get the
	 * next numbers, each of them distinct.
	 */
	private static int count;

	private Model model;

	private Package pkg;

	private Class a;

	private Class b;

	@Before
	public void setUp() {
		model = CreateClassModel.createModelResource(URI.createURI("memory:/relationship" + count++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		a = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		// pkg now holds exactly a and b, the count of two that the refusal test checks against.
		b = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
	}

	@Test
	public void generalizationIsOwnedByTheSpecificClass() {
		// The class a is both the container and the specific end, and the generalization is owned
		// by it.
		Generalization generalization = (Generalization) UMLElementFactory.createRelationship(a,
			UMLElementTypes.GENERALIZATION, a, b, null);
		assertSame(a, generalization.getSpecific());
		assertSame(b, generalization.getGeneral());
	}

	@Test
	public void dependenciesAreOwnedByTheNearestPackageAndAutonamed() {
		// Although a is passed as container, each dependency kind is placed in the nearest
		// package, pkg.
		Dependency dependency = (Dependency) UMLElementFactory.createRelationship(a, UMLElementTypes.DEPENDENCY, a, b, null);
		Usage usage = (Usage) UMLElementFactory.createRelationship(a, UMLElementTypes.USAGE, a, b, null);
		Abstraction abstraction = (Abstraction) UMLElementFactory.createRelationship(a, UMLElementTypes.ABSTRACTION, a, b,
			null);
		for (Dependency each : new Dependency[] {dependency, usage, abstraction}) {
			assertSame(pkg, each.getOwner());
			assertEquals(a, each.getClients().get(0));
			assertEquals(b, each.getSuppliers().get(0));
		}
		// Each kind is numbered separately, so all three get the suffix 1.
		assertEquals("Dependency1", dependency.getName()); //$NON-NLS-1$
		assertEquals("Usage1", usage.getName()); //$NON-NLS-1$
		assertEquals("Abstraction1", abstraction.getName()); //$NON-NLS-1$
	}

	@Test
	public void interfaceRealizationIsOwnedByTheClass() {
		Interface contract = (Interface) UMLElementFactory.createElement(pkg, UMLElementTypes.INTERFACE, null);
		InterfaceRealization realization = (InterfaceRealization) UMLElementFactory.createRelationship(a,
			UMLElementTypes.INTERFACE_REALIZATION, a, contract, null);
		assertSame(a, realization.getImplementingClassifier());
		assertSame(contract, realization.getContract());
		assertTrue(a.getInterfaceRealizations().contains(realization));
	}

	@Test
	public void importsAndMergeRelateNamespaces() {
		Package other = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		PackageImport packageImport = (PackageImport) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.PACKAGE_IMPORT, pkg, other, null);
		PackageMerge merge = (PackageMerge) UMLElementFactory.createRelationship(pkg, UMLElementTypes.PACKAGE_MERGE, pkg,
			other, null);
		ElementImport elementImport = (ElementImport) UMLElementFactory.createRelationship(other,
			UMLElementTypes.ELEMENT_IMPORT, other, a, null);
		assertSame(pkg, packageImport.getImportingNamespace());
		assertSame(other, packageImport.getImportedPackage());
		assertSame(pkg, merge.getReceivingPackage());
		assertSame(other, merge.getMergedPackage());
		assertSame(other, elementImport.getImportingNamespace());
		assertSame(a, elementImport.getImportedElement());
	}

	@Test
	public void stereotypedKindAppliesItsStereotypeOrAddsAKeyword() {
		// No profile here offers the call stereotype, so USAGE_CALL adds its stereotype name as a
		// keyword, and the registry matches the result only as a plain USAGE.
		Usage keyworded = (Usage) UMLElementFactory.createRelationship(a, UMLElementTypes.USAGE_CALL, a, b, null);
		assertTrue(keyworded.hasKeyword(UMLElementTypes.USAGE_CALL.getStereotypeName()));
		assertSame(UMLElementTypes.USAGE, ElementTypeRegistry.getInstance().getElementType(keyworded));

		// Once a profile offering the stereotype is applied, the same type applies the stereotype
		// instead of the keyword, and the registry matches the specialization.
		Stereotype call = applyProfileOffering(model, UMLElementTypes.USAGE_CALL.getStereotypeName(), "Usage"); //$NON-NLS-1$
		Usage stereotyped = (Usage) UMLElementFactory.createRelationship(a, UMLElementTypes.USAGE_CALL, a, b, null);
		assertTrue(stereotyped.isStereotypeApplied(call));
		assertFalse(stereotyped.hasKeyword(UMLElementTypes.USAGE_CALL.getStereotypeName()));
		assertSame(UMLElementTypes.USAGE_CALL, ElementTypeRegistry.getInstance().getElementType(stereotyped));
	}

	@Test
	public void qualifierIsMatchedByItsContainingFeature() {
		Property end = (Property) UMLElementFactory.createElement(a, UMLElementTypes.ATTRIBUTE, null);
		// A qualifier is created inside an attribute and lands in its qualifier list, named
		// qualifier1.
		Property qualifier = (Property) UMLElementFactory.createElement(end, UMLElementTypes.QUALIFIER, null);
		assertTrue(end.getQualifiers().contains(qualifier));
		assertEquals("qualifier1", qualifier.getName()); //$NON-NLS-1$
		assertSame(UMLElementTypes.QUALIFIER, ElementTypeRegistry.getInstance().getElementType(qualifier));
		// The registry tells the two properties apart by their containing feature: only the one
		// held as a qualifier matches QUALIFIER.
		assertNotSame(UMLElementTypes.QUALIFIER, ElementTypeRegistry.getInstance().getElementType(end));
	}

	@Test
	public void missingOrRefusedEndGivesNoRelationship() {
		// A null target or a null source yields no relationship.
		assertNull(UMLElementFactory.createRelationship(a, UMLElementTypes.DEPENDENCY, a, null, null));
		assertNull(UMLElementFactory.createRelationship(a, UMLElementTypes.DEPENDENCY, null, b, null));
		Package other = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		// a refused end leaves the request without an edit context: no command, or one that cannot run
		ICommand refused = UMLElementFactory.getCreateRelationshipCommand(a, UMLElementTypes.GENERALIZATION, a, other);
		assertTrue(refused == null || !refused.canExecute());
		assertNull(UMLElementFactory.createRelationship(a, UMLElementTypes.GENERALIZATION, a, other, null));
		// A class cannot be the imported package, and a plain class b cannot be the contract of an
		// interface realization.
		assertNull(UMLElementFactory.createRelationship(pkg, UMLElementTypes.PACKAGE_IMPORT, pkg, a, null));
		assertNull(UMLElementFactory.createRelationship(a, UMLElementTypes.INTERFACE_REALIZATION, a, b, null));
		assertTrue(a.getGeneralizations().isEmpty());
		assertTrue(a.getInterfaceRealizations().isEmpty());
		assertTrue(pkg.getPackageImports().isEmpty());
		// Still only a and b: other was placed in the model, and no refused relationship added
		// anything to pkg.
		assertEquals(2, pkg.getPackagedElements().size());

		// an end that cannot be made as a required default cancels the realization
		Map parameters = new HashMap();
		// A Comment given as the required default is a value the realization's end cannot use, so
		// the whole realization is cancelled and pkg keeps its two elements.
		parameters.put(EditRequestParameters.CREATE_REQUIRED_DEFAULTS, UMLFactory.eINSTANCE.createComment());
		assertNull(UMLElementFactory.createRelationship(pkg, UMLElementTypes.REALIZATION, a, b, parameters, null));
		assertEquals(2, pkg.getPackagedElements().size());
	}

	/**
	 * Applies to the model a profile owning the stereotype of the qualified name, extending the UML
	 * metaclass of the given name (a class in a resource at the UML metamodel's location, which the
	 * extension is built by hand for, as UML2 would only extend a class marked as a metaclass).
	 */
	static Stereotype applyProfileOffering(Model model, String qualifiedName, String metaclassName) {
		// qualifiedName must have the form profile::stereotype. names[0] names the profile and
		// names[1] the stereotype, and a name with no "::" has no second part.
		String[] names = qualifiedName.split("::"); //$NON-NLS-1$
		// A resource under the UML metamodel URI is added to the model's resource set so that the
		// metaclass appears to come from the metamodel's location.
		Resource metamodel = new ResourceImpl(URI.createURI(UMLResource.UML_METAMODEL_URI));
		model.eResource().getResourceSet().getResources().add(metamodel);
		// The metaclass is owned by a fresh model, and that model becomes the metamodel resource's
		// root.
		Class metaclass = UMLFactory.eINSTANCE.createModel().createOwnedClass(metaclassName, false);
		metamodel.getContents().add(metaclass.getModel());
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName(names[0]);
		// The profile is placed as an extra root in the model's own resource.
		model.eResource().getContents().add(profile);
		profile.createMetaclassReference(metaclass);
		Stereotype stereotype = profile.createOwnedStereotype(names[1], false);
		Extension extension = (Extension) profile.createPackagedElement(null, UMLPackage.Literals.EXTENSION);
		// The base_ attribute joins the extension as one member end, and the composite owned end
		// typed by the stereotype is the other, the shape UML2 expects for an extension.
		stereotype.createOwnedAttribute("base_" + metaclassName, metaclass).setAssociation(extension); //$NON-NLS-1$
		extension.createOwnedEnd("extension_" + names[1], stereotype).setAggregation(AggregationKind.COMPOSITE_LITERAL); //$NON-NLS-1$
		// define must come before applyProfile so that the application has a definition the
		// stereotype can be applied from.
		profile.define();
		model.applyProfile(profile);
		return stereotype;
	}
}
