/*
 * Stand-in for GMF runtime's IClientContext: an opaque token naming a set of element types and
 * advice bound together in the elementTypeBindings extension point.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * A client context, as declared by a clientContext element.
 */
public interface IClientContext {

	/**
	 * @return the id the context was declared with
	 */
	String getId();
}
