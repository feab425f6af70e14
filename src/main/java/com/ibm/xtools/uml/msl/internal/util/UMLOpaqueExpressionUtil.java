package com.ibm.xtools.uml.msl.internal.util;

import java.util.List;

import org.eclipse.uml2.uml.OpaqueExpression;

/**
 * Sets the bodies of opaque expressions, keeping each language at the index of its body.
 */
public class UMLOpaqueExpressionUtil {

	private UMLOpaqueExpressionUtil() {
	}

	/**
	 * Sets the first body.
	 */
	public static void setBody(OpaqueExpression expression, String body) {
		setBody(expression, body, null);
	}

	/**
	 * Sets the body of the language. A null language means the first body; a language the
	 * expression lacks is added with the body.
	 */
	public static void setBody(OpaqueExpression expression, String body, String language) {
		if (language == null) {
			setFirstBody(expression, body);
			return;
		}
		List<String> bodies = expression.getBodies();
		List<String> languages = expression.getLanguages();
		// Bodies and languages pair by index.
		int index = languages.indexOf(language);
		if (index < 0) {
			// A new language goes last. The bodies are padded with empty strings up to that index,
			// so the new body lands at it.
			index = languages.size();
			languages.add(language);
			// a body without a language stays after the ones that have one
			while (bodies.size() < index) {
				bodies.add(""); //$NON-NLS-1$
			}
			// For example, languages [A] and bodies [a, x] with new language B give index 1 and
			// bodies [a, b, x], with x still last.
			bodies.add(index, body);
		} else if (index < bodies.size()) {
			bodies.set(index, body);
		} else {
			// The language exists but its body is missing: the bodies are padded with empty
			// strings, then the body is appended at the language's index.
			while (bodies.size() < index) {
				bodies.add(""); //$NON-NLS-1$
			}
			bodies.add(body);
		}
	}

	/**
	 * Replaces the first body, or adds it when there is none; the languages stay as they are.
	 */
	public static void setFirstBody(OpaqueExpression expression, String body) {
		List<String> bodies = expression.getBodies();
		if (bodies.isEmpty()) {
			bodies.add(body);
		} else {
			bodies.set(0, body);
		}
	}
}
