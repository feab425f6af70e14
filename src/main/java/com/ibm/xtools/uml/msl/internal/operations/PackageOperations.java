package com.ibm.xtools.uml.msl.internal.operations;

import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Profile application for packages, with an optional profile version.
 */
public class PackageOperations {

	/**
	 * Source of the annotation that holds a profile's definitions, and of the one that records
	 * the definition a profile application applies.
	 */
	private static final String DEFINITIONS_SOURCE = "http://www.eclipse.org/uml2/2.0.0/UML"; //$NON-NLS-1$

	private PackageOperations() {
	}

	/**
	 * Applies the profile to the package. A version names one of the profile's definitions by the
	 * last segment of its namespace URI; a null or unknown version applies the latest definition.
	 */
	public static void applyProfile(org.eclipse.uml2.uml.Package pkg, Profile profile, String version) {
		// With no version the definitions are not searched and the latest one is applied.
		EPackage definition = (version == null) ? null : findDefinition(profile, version);
		// Asking for the current definition, or for a version that is not found, falls back to the
		// standard application.
		if (definition == null || definition == profile.getDefinition()) {
			pkg.applyProfile(profile);
			return;
		}

		// An older definition: record it on a new application, then apply the required
		// stereotypes, which use the application's definition.
		ProfileApplication application = pkg.createProfileApplication();
		application.setAppliedProfile(profile);
		// The reference records which definition this application uses.
		application.createEAnnotation(DEFINITIONS_SOURCE).getReferences().add(definition);

		// The package is not among its own eAllContents, so it is handled first.
		applyRequiredStereotypes(pkg, profile);
		// Nested elements at every depth get the required stereotypes of this profile.
		for (TreeIterator<EObject> i = pkg.eAllContents(); i.hasNext();) {
			EObject next = i.next();
			if (next instanceof Element) {
				applyRequiredStereotypes((Element) next, profile);
			}
		}
	}

	/**
	 * The package's application of the profile, or null.
	 */
	public static ProfileApplication getProfileApplication(org.eclipse.uml2.uml.Package pkg, Profile profile) {
		return pkg.getProfileApplication(profile);
	}

	private static EPackage findDefinition(Profile profile, String version) {
		EAnnotation annotation = profile.getEAnnotation(DEFINITIONS_SOURCE);
		if (annotation == null) {
			return null;
		}
		for (EObject content : annotation.getContents()) {
			if (content instanceof EPackage) {
				String nsURI = ((EPackage) content).getNsURI();
				// Only the last path segment is compared, so a namespace URI ending in /2 matches
				// version "2"; a URI with no segments gives null and never matches.
				if (nsURI != null && version.equals(URI.createURI(nsURI).lastSegment())) {
					return (EPackage) content;
				}
			}
		}
		return null;
	}

	private static void applyRequiredStereotypes(Element element, Profile profile) {
		for (Iterator<Stereotype> i = element.getRequiredStereotypes().iterator(); i.hasNext();) {
			Stereotype stereotype = i.next();
			// Stereotypes of other profiles and ones already applied are skipped, so running this
			// twice applies nothing a second time.
			if (stereotype.getProfile() == profile && !element.isStereotypeApplied(stereotype)) {
				element.applyStereotype(stereotype);
			}
		}
	}
}
