package com.ibm.xtools.uml.msl.internal.util;

import java.util.Base64;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.uml.Comment;

/**
 * Keeps the URL properties of a comment that holds a link, in an annotation of the comment.
 */
public class URLLinkUtil {

	private static final String URL_SOURCE = "com.ibm.xtools.uml.msl.url"; //$NON-NLS-1$

	private static final String DISPLAY_NAME = "displayName"; //$NON-NLS-1$

	private static final String ICON = "icon"; //$NON-NLS-1$

	private static final String TYPE = "type"; //$NON-NLS-1$

	private static final String LINK_TYPE = "linkType"; //$NON-NLS-1$

	private URLLinkUtil() {
	}

	public static void setURLDisplayName(Comment comment, String displayName) {
		setDetail(comment, DISPLAY_NAME, displayName);
	}

	/**
	 * The icon image is kept Base64-encoded.
	 */
	public static void setURLIcon(Comment comment, byte[] icon) {
		// The icon must not be null, because the encoder throws on a null array.
		setDetail(comment, ICON, Base64.getEncoder().encodeToString(icon));
	}

	public static void setURLType(Comment comment, String type) {
		setDetail(comment, TYPE, type);
	}

	public static void setURLLinkType(Comment comment, String linkType) {
		setDetail(comment, LINK_TYPE, linkType);
	}

	private static void setDetail(Comment comment, String key, String value) {
		// One annotation per comment holds all the URL details; it is made on first use and reused
		// after that.
		EAnnotation annotation = comment.getEAnnotation(URL_SOURCE);
		if (annotation == null) {
			annotation = comment.createEAnnotation(URL_SOURCE);
		}
		// Putting a key again replaces its value.
		annotation.getDetails().put(key, value);
	}
}
