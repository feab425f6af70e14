/*
 * Tests profile work done through UMLElementFactory: stereotypes and extensions made in a profile,
 * a profile applied to a package, and a profile unapplied by destroying its application. Before
 * each test, setUp builds a fresh in-memory model, a profile "P" holding one stereotype, and a
 * package holding a class. The UML metamodel and the Standard profile live in static fields and
 * are built only on the first call to createLibraries, so all tests share them through the editing
 * domain's resource set. Tests create extensions through extend and applications through apply,
 * then check model contents, stereotype applications and the resources' root lists.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * Profiles: stereotypes and extensions created in a profile, applying a profile to a package
 * (PROFILE_APPLICATION, with or without a version) and unapplying it by destroying the
 * application, with the refusals of each.
 */
public class ProfileTest {

	/**
	 * Shared by setUp and createProfile, which each pre-increment it, so every resource in the
	 * shared resource set gets its own URI. For example, the first setUp makes
	 * memory:/profile1.uml and then its profile memory:/P2.profile.uml.
	 */
	private static int count;

	/** What the system libraries hold here: the UML metaclasses and the Standard profile. */
	static Model metamodel;

	/**
	 * Set together with metamodel by createLibraries and null until that first call;
	 * extensionIsDestroyedUnlessInASystemResource and applicationInASystemResourceIsNotUnapplied
	 * read from it.
	 */
	static Profile standard;

	private Model model;

	private Profile profile;

	private Stereotype stereotype;

	private Package pkg;

	private Class clazz;

	@Before
	public void setUp() {
		model = CreateClassModel.createModelResource(URI.createURI("memory:/profile" + (++count) + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Must run before createProfile, because createProfile references metamodel, which is null
		// until the libraries exist.
		createLibraries();
		profile = createProfile("P"); //$NON-NLS-1$
		// Created through the factory with the profile as container; the first test asserts the
		// automatic name Stereotype1 this gets.
		stereotype = (Stereotype) UMLElementFactory.createElement(profile, UMLElementTypes.STEREOTYPE, null);
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		clazz = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
	}

	/**
	 * The host's part for a profile: a resource whose root is the profile, referring to the UML
	 * metamodel.
	 */
	static Profile createProfile(String name) {
		Profile result = UMLFactory.eINSTANCE.createProfile();
		result.setName(name);
		// The profile gets a resource of its own in the editing domain's resource set rather than
		// sharing the model's resource, so a test can unload it on its own.
		MEditingDomain.getInstance().getResourceSet().createResource(
			URI.createURI("memory:/" + name + (++count) + ".profile.uml")).getContents().add(result); //$NON-NLS-1$ //$NON-NLS-2$
		result.createMetamodelReference(metamodel);
		return result;
	}

	/**
	 * Makes, once, what a host finds in its pathmap libraries: a UML metamodel whose Class and
	 * Comment are metaclasses, and a Standard profile with the Metaclass stereotype.
	 */
	static void createLibraries() {
		// Builds the libraries once per run; every later call returns here and reuses the same
		// static metamodel and Standard profile.
		if (metamodel != null) {
			return;
		}
		metamodel = UMLFactory.eINSTANCE.createModel();
		metamodel.setName("UML"); //$NON-NLS-1$
		// library reuses a resource already registered under this URI, so a second build never
		// adds a duplicate resource.
		library("pathmap://UML_METAMODELS/UML.metamodel.uml").getContents().add(metamodel); //$NON-NLS-1$
		Class classMetaclass = metamodel.createOwnedClass("Class", false); //$NON-NLS-1$
		Class commentMetaclass = metamodel.createOwnedClass("Comment", false); //$NON-NLS-1$
		standard = UMLFactory.eINSTANCE.createProfile();
		standard.setName("Standard"); //$NON-NLS-1$
		library("pathmap://UML_PROFILES/Standard.profile.uml").getContents().add(standard); //$NON-NLS-1$
		standard.createMetamodelReference(metamodel);
		Stereotype metaclass = standard.createOwnedStereotype("Metaclass", false); //$NON-NLS-1$
		// built by hand: UML2 extends only classes that are metaclasses already
		Extension extension = (Extension) standard.createPackagedElement("Metaclass_Class", UMLPackage.Literals.EXTENSION); //$NON-NLS-1$
		// The extension's owned end is typed by the stereotype, and the stereotype's base_Class
		// attribute, added as the other member end, points to the Class metaclass.
		extension.createOwnedEnd("extension_Metaclass", metaclass, UMLPackage.Literals.EXTENSION_END); //$NON-NLS-1$
		extension.getMemberEnds().add(metaclass.createOwnedAttribute("base_Class", classMetaclass)); //$NON-NLS-1$
		// Standard is defined before it is applied to the metamodel, so the application has a
		// definition to record.
		standard.define();
		metamodel.applyProfile(standard);
		// Both metaclasses are Class elements, so the single extension from Metaclass to the Class
		// metaclass lets the stereotype be applied to each of them.
		classMetaclass.applyStereotype(metaclass);
		commentMetaclass.applyStereotype(metaclass);
	}

	/** The library resource, also when another test's failed attempt to load it left it empty. */
	private static Resource library(String uri) {
		ResourceSet resourceSet = MEditingDomain.getInstance().getResourceSet();
		// Passing false means an existing resource is returned, or null is returned, with no
		// attempt to load from the pathmap.
		Resource resource = resourceSet.getResource(URI.createURI(uri), false);
		return resource != null ? resource : resourceSet.createResource(URI.createURI(uri));
	}

	/**
	 * Looks the metaclass up by name in the shared metamodel; only Class and Comment exist there,
	 * and any other name yields null.
	 */
	static Class metaclass(String name) {
		return (Class) metamodel.getOwnedType(name);
	}

	private Extension extend(Class source, Class target) {
		// The profile is always the container. A refused extension comes back as null, which
		// extensionIsRefusedTwiceOrToANonMetaclassOrFromANonStereotype relies on.
		return (Extension) UMLElementFactory.createRelationship(profile, UMLElementTypes.EXTENSION, source, target, null);
	}

	@Test
	public void stereotypeExtendsAMetaclassWithAnExtensionEnd() {
		Property attribute = (Property) UMLElementFactory.createElement(stereotype, UMLElementTypes.ATTRIBUTE, null);
		Extension extension = extend(stereotype, metaclass("Class")); //$NON-NLS-1$

		assertEquals("Stereotype1", stereotype.getName()); //$NON-NLS-1$
		// An attribute created in a stereotype gets an explicitly set visibility, not the default
		// value left unset.
		assertTrue(attribute.isSetVisibility());
		assertTrue(profile.getPackagedElements().contains(extension));
		assertSame(metaclass("Class"), extension.getMetaclass()); //$NON-NLS-1$
		assertSame(stereotype, extension.getStereotype());
		assertTrue(extension.getOwnedEnds().get(0) instanceof ExtensionEnd);
		assertTrue(stereotype.getExtendedMetaclasses().contains(metaclass("Class"))); //$NON-NLS-1$
	}

	@Test
	public void onlyPropertiesMadeInAProfileResourceAreSetPublic() {
		// The nested profile and its class sit in the model's resource, not a profile resource, so
		// their attribute keeps its visibility unset even though the class is inside a profile.
		Class inProfile = (Class) UMLElementFactory.createElement(profile, UMLElementTypes.CLASS, null);
		Profile nested = (Profile) UMLElementFactory.createElement(model, UMLElementTypes.PROFILE, null);
		Class inModel = (Class) UMLElementFactory.createElement(nested, UMLElementTypes.CLASS, null);

		assertTrue(model.getPackagedElements().contains(nested));
		assertTrue(((Property) UMLElementFactory.createElement(inProfile, UMLElementTypes.ATTRIBUTE, null)).isSetVisibility());
		assertFalse(((Property) UMLElementFactory.createElement(inModel, UMLElementTypes.ATTRIBUTE, null)).isSetVisibility());
	}

	@Test
	public void extensionIsRefusedTwiceOrToANonMetaclassOrFromANonStereotype() {
		Class plain = (Class) UMLElementFactory.createElement(profile, UMLElementTypes.CLASS, null);
		// The first extension succeeds. Each call below is then refused in turn: a duplicate, a
		// target that is not a metaclass, a null source, and a source that is not a stereotype.
		// The count of one confirms that none of them added anything.
		extend(stereotype, metaclass("Class")); //$NON-NLS-1$

		assertNull(extend(stereotype, metaclass("Class"))); //$NON-NLS-1$
		assertNull(extend(stereotype, plain));
		assertNull(extend(null, metaclass("Comment"))); //$NON-NLS-1$
		assertNull(extend(plain, metaclass("Comment"))); //$NON-NLS-1$
		assertEquals(1, stereotype.getExtendedMetaclasses().size());
	}

	@Test
	public void extensionIsDestroyedUnlessInASystemResource() {
		Extension extension = extend(stereotype, metaclass("Comment")); //$NON-NLS-1$
		// This is the extension createLibraries built by hand inside Standard's pathmap resource.
		Extension system = (Extension) standard.getOwnedMember("Metaclass_Class", false, null); //$NON-NLS-1$

		// A destroy command is returned for the library extension, but it cannot execute, while
		// the extension in the test profile is destroyed.
		assertFalse(UMLElementFactory.getDestroyElementCommand(system).canExecute());
		assertTrue(UMLElementFactory.destroyElement(extension, null));
		assertFalse(profile.getPackagedElements().contains(extension));
		assertTrue(stereotype.getExtendedMetaclasses().isEmpty());
	}

	private ProfileApplication apply(Package source, EObject toApply, Map params) {
		// The package is both the container and the source. A null params map applies the
		// profile's default definition; the extra nulls fill the seven-argument overload.
		return (ProfileApplication) UMLElementFactory.createRelationship(source, UMLElementTypes.PROFILE_APPLICATION,
			source, toApply, params, null, null);
	}

	/** The stereotype extends Class, the profile is defined and applied, the class carries it. */
	private ProfileApplication applyAndStereotypeTheClass() {
		// Order matters: the extension must exist before define so the definition includes it, and
		// the profile must be applied before the class can take the stereotype.
		extend(stereotype, metaclass("Class")); //$NON-NLS-1$
		profile.define();
		ProfileApplication application = apply(pkg, profile, null);
		clazz.applyStereotype(stereotype);
		return application;
	}

	@Test
	public void appliedProfileOffersItsStereotypes() {
		ProfileApplication application = applyAndStereotypeTheClass();

		assertSame(application, pkg.getProfileApplication(profile));
		// Without a version parameter, the application records the profile's current definition.
		assertSame(profile.getDefinition(), application.getAppliedDefinition());
		assertSame(stereotype, clazz.getApplicableStereotype("P::Stereotype1")); //$NON-NLS-1$
		assertTrue(clazz.isStereotypeApplied(stereotype));
	}

	@Test
	public void versionParameterAppliesThatDefinition() {
		extend(stereotype, metaclass("Class")); //$NON-NLS-1$
		// Defining twice leaves two definitions; first is the older one.
		EPackage first = profile.define();
		profile.define();
		Map params = new HashMap();
		// The version value is the last segment of the first definition's namespace URI, taken
		// through URI.lastSegment, so the application should pick that definition and not the
		// newer one.
		params.put("CreateProfileApplication_version", URI.createURI(first.getNsURI()).lastSegment()); //$NON-NLS-1$

		ProfileApplication application = apply(pkg, profile, params);

		assertSame(first, application.getAppliedDefinition());
		assertNotNull(clazz.applyStereotype(stereotype));
		// The stereotype application's EClass comes from the selected older definition.
		assertSame(first, clazz.getStereotypeApplication(stereotype).eClass().getEPackage());
	}

	@Test
	public void profileIsNotAppliedTwiceToItselfOrWhenNull() throws Exception {
		profile.define();
		apply(pkg, profile, null);

		// A second application of the same profile to pkg is refused, so pkg still holds exactly
		// one.
		assertNull(apply(pkg, profile, null));
		assertEquals(1, pkg.getProfileApplications().size());
		// A profile cannot be applied to itself.
		assertNull(apply(profile, profile, null));
		assertTrue(profile.getProfileApplications().isEmpty());
		assertNull(apply(pkg, null, null));
		// With its last argument true, a request that names no profile still yields a command.
		// Running that command reports a non-OK status instead of applying anything.
		ICommand prompted = UMLElementFactory.getCreateRelationshipCommand(pkg, UMLElementTypes.PROFILE_APPLICATION,
			pkg, null, null, null, true);
		prompted.execute(null, null);
		assertFalse(prompted.getCommandResult().getStatus().isOK());
		// The model is not a profile, so applying it is refused.
		assertNull(apply(pkg, model, null));
	}

	@Test
	public void unapplyingRemovesTheStereotypeApplications() {
		assertTrue(UMLElementFactory.destroyElement(applyAndStereotypeTheClass(), null));

		assertNull(pkg.getProfileApplication(profile));
		assertTrue(clazz.getStereotypeApplications().isEmpty());
		// Unapplying also deletes the stereotype application roots from the model's resource,
		// leaving the model as its only root.
		assertEquals(1, model.eResource().getContents().size());
	}

	@Test
	public void unapplyingAnUnresolvedProfileRemovesItsLeftoverApplications() throws Exception {
		applyAndStereotypeTheClass();
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// The model and its stereotype applications are serialized in memory before the profile
		// disappears.
		model.eResource().save(saved, null);
		profile.eResource().unload();
		ResourceSet resourceSet = MEditingDomain.getInstance().getResourceSet();
		// Unloading the profile and removing its resource means the reloaded copy cannot resolve
		// the profile's definition.
		resourceSet.getResources().remove(profile.eResource());
		// Reuses the current count without incrementing it; this test creates no other resource
		// with this prefix.
		Resource copy = resourceSet.createResource(URI.createURI("memory:/copy" + count + ".uml")); //$NON-NLS-1$ //$NON-NLS-2$
		copy.load(new ByteArrayInputStream(saved.toByteArray()), null);
		Package loaded = (Package) ((Model) copy.getContents().get(0)).getPackagedElement("Package1"); //$NON-NLS-1$
		// The stereotype application whose definition cannot be resolved is loaded as an AnyType
		// root after the model.
		assertTrue(copy.getContents().get(1) instanceof AnyType);

		assertTrue(UMLElementFactory.destroyElement(loaded.getProfileApplications().get(0), null));

		assertTrue(loaded.getProfileApplications().isEmpty());
		// Destroying the unresolved application also removes the leftover AnyType root, leaving
		// only the model.
		assertEquals(1, copy.getContents().size());
	}

	@Test
	public void basicDeleteOnlyRemovesTheApplication() {
		Map params = new HashMap();
		// BASIC_DELETE asks for the application alone to be removed.
		params.put(EditRequestParameters.BASIC_DELETE, Boolean.TRUE);

		assertTrue(UMLElementFactory.destroyElement(applyAndStereotypeTheClass(), params, null));

		assertNull(pkg.getProfileApplication(profile));
		// Two roots remain, the model and the class's stereotype application, because the basic
		// delete does not remove it.
		assertEquals(2, model.eResource().getContents().size());
	}

	@Test
	public void applicationInASystemResourceIsNotUnapplied() {
		// Standard's application to the metamodel, made in createLibraries, lives in a pathmap
		// library resource.
		ProfileApplication system = metamodel.getProfileApplication(standard);

		assertFalse(UMLElementFactory.getDestroyElementCommand(system).canExecute());
		assertSame(system, metamodel.getProfileApplication(standard));
	}
}
