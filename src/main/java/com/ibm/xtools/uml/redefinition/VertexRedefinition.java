package com.ibm.xtools.uml.redefinition;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Vertex;

/**
 * A vertex (possibly none) in a redefinition context.
 */
public class VertexRedefinition
		extends Redefinition {

	/**
	 * The vertex may be null when no fragment sets this end.
	 */
	VertexRedefinition(Vertex vertex, EObject contextHint) {
		super(vertex, contextHint);
	}
}
