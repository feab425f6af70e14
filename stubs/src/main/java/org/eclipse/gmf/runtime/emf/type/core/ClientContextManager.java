/*
 * Stand-in for GMF runtime's ClientContextManager: answers the client contexts declared in the
 * elementTypeBindings extension point (read by ElementTypeRegistry).
 */
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the declared client contexts by id.
 */
public final class ClientContextManager {

	private static final ClientContextManager INSTANCE = new ClientContextManager();

	private final Map<String, IClientContext> contexts = new HashMap<String, IClientContext>();

	private ClientContextManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ClientContextManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Answers the context declared with the id, or null if none is declared.
	 */
	public IClientContext getClientContext(String id) {
		// the declarations are read together with the element types
		ElementTypeRegistry.getInstance().ensureLoaded();
		synchronized (contexts) {
			return contexts.get(id);
		}
	}

	/**
	 * Answers the context with the id, declaring it if needed (used while reading the bindings).
	 */
	IClientContext declare(final String id) {
		synchronized (contexts) {
			IClientContext result = contexts.get(id);
			if (result == null) {
				result = new IClientContext() {

					public String getId() {
						return id;
					}

					public String toString() {
						return id;
					}
				};
				contexts.put(id, result);
			}
			return result;
		}
	}
}
