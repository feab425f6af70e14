/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.diagram.core.services.ViewService: says
 * whether a view can be made. Diagrams are made by CreateDiagramCommand, for any kind.
 */
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The view service.
 */
public class ViewService {

	private static final ViewService INSTANCE = new ViewService();

	private ViewService() {
		// the shared instance only
	}

	public static ViewService getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether a view of the class can be made for the semantic hint: a diagram of any non-null
	 * kind can.
	 */
	public boolean provides(Class viewKind, IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted, PreferencesHint preferencesHint) {
		// GMF asks view providers; this stub checks the arguments only.
		return Diagram.class.equals(viewKind) && semanticHint != null;
	}
}
