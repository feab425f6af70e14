/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint:
 * names the preference store that new diagrams take their defaults from.
 */
package org.eclipse.gmf.runtime.diagram.core.preferences;

/**
 * A preference store id; hints are equal when their ids are.
 */
public class PreferencesHint {

	/**
	 * Use the default preferences.
	 */
	public static final PreferencesHint USE_DEFAULTS = new PreferencesHint(""); //$NON-NLS-1$

	private final String id;

	/**
	 * Private here; public in GMF.
	 */
	private PreferencesHint(String id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return other instanceof PreferencesHint && id.equals(((PreferencesHint) other).id);
	}

	public int hashCode() {
		return id.hashCode();
	}
}
