package com.ibm.xtools.uml.type.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The bundle activator of the UML element type plug-in. It holds the shared instance, which the
 * plug-in passes to the log, and answers the plug-in id without needing a running framework.
 */
public class UMLTypePlugin
	extends Plugin {

	/**
	 * The symbolic name of this plug-in; it is also the bundle's symbolic name.
	 */
	private static final String PLUGIN_ID = "com.ibm.xtools.uml.type"; //$NON-NLS-1$

	private static UMLTypePlugin plugin;

	/**
	 * Made by the framework (or the host) once; the instance becomes the shared one.
	 */
	public UMLTypePlugin() {
		super();
		// The last instance made becomes the shared one.
		plugin = this;
	}

	/**
	 * The shared instance, or null before the activator was made.
	 */
	public static UMLTypePlugin getDefault() {
		return plugin;
	}

	/**
	 * The plug-in id used in status objects.
	 */
	public static String getPluginId() {
		// The id comes from the constant, so it is available even with no running framework.
		return PLUGIN_ID;
	}
}
