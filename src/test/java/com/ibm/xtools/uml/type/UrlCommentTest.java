/*
 * Tests URL and URL link comments made through UMLElementFactory from the request parameters that
 * setUp fills in: body, display name, icon bytes, link type and a reference flag. When a profile
 * offering the URL and URLLink stereotypes is applied, the comment carries the stereotype and the
 * registry answers the URL type back. Without that profile, the stereotype name is stored as a
 * keyword and the registry answers a plain comment. The values other than the body are read back
 * from the details of the comment's annotation.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.junit.Before;
import org.junit.Test;

/**
 * URL comments and URL links: created with the values of the request parameters, carrying the
 * stereotype of their type (or its name as a keyword) and answered as URL / URL_LINK.
 */
public class UrlCommentTest {

	/**
	 * Pre-incremented, so the first model URI is url1.uml.
	 */
	private static int count;

	private Package pkg;

	private Map params;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/url" + (++count) + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		ProfileTest.createLibraries();
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		params = new HashMap();
		params.put("uml.comment.body", "http://example.org"); //$NON-NLS-1$ //$NON-NLS-2$
		params.put("uml.url.displayName", "Example"); //$NON-NLS-1$ //$NON-NLS-2$
		// The icon is passed as raw bytes, and the test below expects it stored as Base64 text.
		params.put("uml.url.icon", new byte[] {1, 2, 3}); //$NON-NLS-1$
		params.put("uml.urlLink.type", "web"); //$NON-NLS-1$ //$NON-NLS-2$
		// With this flag set, the created comment is expected to annotate the package it was
		// created in.
		params.put("uml.url.createReference", Boolean.TRUE); //$NON-NLS-1$
	}

	/**
	 * Applies a profile that offers the stereotypes named by the URL types.
	 */
	private void applyUrlProfile() {
		Profile profile = ProfileTest.createProfile("Default"); //$NON-NLS-1$
		for (String name : new String[] {"URL", "URLLink"}) { //$NON-NLS-1$ //$NON-NLS-2$
			// Each stereotype name matches a URL type's stereotype name and extends the Comment
			// metaclass without being required, so applying it is optional.
			Stereotype stereotype = profile.createOwnedStereotype(name, false);
			stereotype.createExtension(ProfileTest.metaclass("Comment"), false); //$NON-NLS-1$
		}
		// The profile is defined before it is applied to the package.
		profile.define();
		UMLElementFactory.createRelationship(pkg, UMLElementTypes.PROFILE_APPLICATION, pkg, profile, null);
	}

	private Comment create(IStereotypedElementType type) {
		return (Comment) UMLElementFactory.createElement(pkg, type, params, null, null);
	}

	/**
	 * Answers the details map of the annotation under this source key, where the parameter values
	 * are stored.
	 */
	private static EMap<String, String> urlDetails(Comment comment) {
		return comment.getEAnnotation("com.ibm.xtools.uml.msl.url").getDetails(); //$NON-NLS-1$
	}

	@Test
	public void urlCommentCarriesItsStereotypeAndParameters() {
		applyUrlProfile();
		Comment url = create(UMLElementTypes.URL);

		assertTrue(pkg.getOwnedComments().contains(url));
		assertEquals("http://example.org", url.getBody()); //$NON-NLS-1$
		assertTrue(url.getAnnotatedElements().contains(pkg));
		assertNotNull(url.getAppliedStereotype(UMLElementTypes.URL.getStereotypeName()));
		assertEquals("Example", urlDetails(url).get("displayName")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Base64.getEncoder().encodeToString(new byte[] {1, 2, 3}), urlDetails(url).get("icon")); //$NON-NLS-1$
		assertEquals("web", urlDetails(url).get("type")); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(UMLElementTypes.URL, ElementTypeRegistry.getInstance().getElementType(url));
	}

	@Test
	public void urlLinkAlsoRecordsItsLinkType() {
		applyUrlProfile();
		Comment link = create(UMLElementTypes.URL_LINK);

		assertNotNull(link.getAppliedStereotype(UMLElementTypes.URL_LINK.getStereotypeName()));
		// A link records its link type both as linkType and as type.
		assertEquals("web", urlDetails(link).get("linkType")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("web", urlDetails(link).get("type")); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(UMLElementTypes.URL_LINK, ElementTypeRegistry.getInstance().getElementType(link));
	}

	@Test
	public void withoutAnAppliedProfileTheStereotypeIsAKeyword() {
		Comment url = create(UMLElementTypes.URL);

		assertTrue(url.getStereotypeApplications().isEmpty());
		assertTrue(url.getKeywords().contains(UMLElementTypes.URL.getStereotypeName()));
		assertEquals("Example", urlDetails(url).get("displayName")); //$NON-NLS-1$ //$NON-NLS-2$
		// No stereotype is applied here, so the registry falls back to the plain comment type.
		assertSame(UMLElementTypes.COMMENT, ElementTypeRegistry.getInstance().getElementType(url));
	}
}
