package com.ibm.xtools.uml.msl.internal.operations;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Namespace;

/**
 * Keeps the diagrams a namespace owns. They are the contents of an annotation on the namespace;
 * the annotation's first reference is the main diagram, which is kept first among the contents.
 */
public class NamespaceOperations {

	/**
	 * Source of the annotation that holds a namespace's diagrams.
	 */
	private static final String DIAGRAMS_SOURCE = "com.ibm.xtools.uml.msl.diagrams"; //$NON-NLS-1$

	private NamespaceOperations() {
	}

	/**
	 * The live list of the namespace's diagrams. With <code>create</code> the holding annotation
	 * is made when missing; without it an empty list is answered when there is none.
	 */
	public static List getOwnedDiagrams(Namespace namespace, boolean create) {
		EAnnotation annotation = getDiagramsAnnotation(namespace, create);
		if (annotation == null) {
			// This shared empty list is immutable and throws on add, so pass create=true before
			// adding a diagram.
			return Collections.EMPTY_LIST;
		}
		return annotation.getContents();
	}

	/**
	 * Makes the diagram the namespace's main diagram and moves it to the front.
	 */
	public static void setMainDiagram(Namespace namespace, Diagram diagram) {
		EAnnotation annotation = getDiagramsAnnotation(namespace, true);
		EList<EObject> references = annotation.getReferences();
		// Clearing first leaves exactly one reference, the new main diagram.
		references.clear();
		references.add(diagram);

		EList<EObject> contents = annotation.getContents();
		// A diagram already held is moved, not added twice; any other diagram is added at the
		// front, which takes it out of its old container.
		if (contents.contains(diagram)) {
			contents.move(0, diagram);
		} else {
			contents.add(0, diagram);
		}
	}

	/**
	 * Whether the object is a diagram held by a namespace's diagrams annotation.
	 */
	public static boolean isOwnedDiagram(EObject eObject) {
		return getOwningNamespace(eObject) != null;
	}

	/**
	 * The namespace that owns the diagram, or null when the object is not an owned diagram.
	 */
	public static Namespace getOwningNamespace(EObject eObject) {
		// Only a diagram directly inside an annotation with this source on a namespace counts as
		// owned.
		if (eObject instanceof Diagram && eObject.eContainer() instanceof EAnnotation) {
			EAnnotation annotation = (EAnnotation) eObject.eContainer();
			if (DIAGRAMS_SOURCE.equals(annotation.getSource())
				&& annotation.getEModelElement() instanceof Namespace) {
				return (Namespace) annotation.getEModelElement();
			}
		}
		return null;
	}

	/**
	 * Tidies the diagrams after one was removed: drops references to diagrams no longer held,
	 * keeps the main diagram first and removes the annotation when it holds no diagram.
	 */
	public static void normalizeOwnedDiagrams(Namespace namespace) {
		EAnnotation annotation = getDiagramsAnnotation(namespace, false);
		if (annotation == null) {
			return;
		}
		EList<EObject> contents = annotation.getContents();
		EList<EObject> references = annotation.getReferences();
		// Removing through the iterator drops stale references without a concurrent modification
		// error.
		for (Iterator<EObject> i = references.iterator(); i.hasNext();) {
			if (!contents.contains(i.next())) {
				i.remove();
			}
		}
		// An emptied annotation is removed rather than kept; getOwnedDiagrams(namespace, false)
		// then answers the empty list.
		if (contents.isEmpty()) {
			namespace.getEAnnotations().remove(annotation);
		} else if (!references.isEmpty()) {
			// The first remaining reference is the main diagram; when no reference remains, the
			// order of the contents is left as it is.
			contents.move(0, references.get(0));
		}
	}

	private static EAnnotation getDiagramsAnnotation(Namespace namespace, boolean create) {
		EAnnotation annotation = namespace.getEAnnotation(DIAGRAMS_SOURCE);
		if (annotation == null && create) {
			// The created annotation is added to the namespace.
			annotation = namespace.createEAnnotation(DIAGRAMS_SOURCE);
		}
		return annotation;
	}
}
