/*
 * Stand-in host: plays the part of the Eclipse platform for the GMF runtime stand-in outside OSGi.
 * It serves an extension registry holding the plug-in's plugin.xml and the stand-in's own
 * declarations, and registers the EMF packages the element types are declared on.
 */
package org.eclipse.gmf.runtime.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Starts the stand-in platform.
 */
public final class StandInHost {

	/** Declares the GMF extension points and the semantic service type. */
	private static final String GMF_PLUGIN_XML = "org/eclipse/gmf/runtime/standin/plugin.xml"; //$NON-NLS-1$

	/** Declares the property testers extension point (in the namespace of core.expressions). */
	private static final String EXPRESSIONS_PLUGIN_XML = "org/eclipse/gmf/runtime/standin/expressions.xml"; //$NON-NLS-1$

	private static boolean started;

	private StandInHost() {
		super();
	}

	/**
	 * Creates the extension registry, contributes the plug-in's plugin.xml (as
	 * com.ibm.xtools.uml.type) and the stand-in's declarations, and makes
	 * Platform.getExtensionRegistry() answer it. Does nothing when already started.
	 */
	public static synchronized void start() {
		if (started) {
			return;
		}
		// what the platform does for generated packages: register them by nsURI
		EcorePackage.eINSTANCE.getNsURI();
		UMLPackage.eINSTANCE.getNsURI();
		NotationPackage.eINSTANCE.getNsURI();

		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		ClassLoader loader = StandInHost.class.getClassLoader();
		URL gmf = loader.getResource(GMF_PLUGIN_XML);
		// Unlike the Eclipse platform, which reads the plugin.xml of every bundle, only these
		// three files are contributed, so declarations anywhere else are never seen.
		contribute(registry, loader.getResource(EXPRESSIONS_PLUGIN_XML), "org.eclipse.core.expressions", token); //$NON-NLS-1$
		contribute(registry, gmf, "org.eclipse.gmf.runtime.emf.type.core", token); //$NON-NLS-1$
		contribute(registry, findPluginXml(loader, gmf), "com.ibm.xtools.uml.type", token); //$NON-NLS-1$
		try {
			RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {

				public IExtensionRegistry getRegistry() {
					return registry;
				}
			});
		} catch (CoreException e) {
			throw new IllegalStateException("Another extension registry is already the default", e); //$NON-NLS-1$
		}
		started = true;
	}

	/**
	 * The plugin.xml at the root of the classpath entry that holds the stand-in's resources (the
	 * plug-in and the stand-in are built together), else the first plugin.xml on the classpath.
	 */
	private static URL findPluginXml(ClassLoader loader, URL gmf) {
		if (gmf != null) {
			String url = gmf.toExternalForm();
			try {
				URL sibling = new URL(url.substring(0, url.length() - GMF_PLUGIN_XML.length()) + "plugin.xml"); //$NON-NLS-1$
				sibling.openStream().close();
				return sibling;
			} catch (IOException e) {
				// not there: fall back to the classpath
			}
		}
		return loader.getResource("plugin.xml"); //$NON-NLS-1$
	}

	private static void contribute(IExtensionRegistry registry, URL url, String contributor, Object token) {
		if (url == null) {
			throw new IllegalStateException("No plugin.xml for " + contributor); //$NON-NLS-1$
		}
		try {
			InputStream in = url.openStream();
			try {
				registry.addContribution(in, ContributorFactorySimple.createContributor(contributor), false, url
					.toExternalForm(), null, token);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + url, e); //$NON-NLS-1$
		}
	}
}
