package com.ibm.xtools.uml.msl.internal.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;

/**
 * Helpers for the resources that hold UML models.
 */
public class UMLResourceUtil {

	private static final String PATHMAP_SCHEME = "pathmap"; //$NON-NLS-1$

	private UMLResourceUtil() {
	}

	/**
	 * Whether the object is in a read-only library resource: a pathmap resource (such as the UML
	 * libraries and profiles) or one inside a plug-in or an archive.
	 */
	public static boolean isInSystemResource(EObject eObject) {
		Resource resource = (eObject == null) ? null : eObject.eResource();
		// An object in no resource, or a resource with no URI, is never a system resource.
		if (resource == null || resource.getURI() == null) {
			return false;
		}
		URI uri = resource.getURI();
		if (PATHMAP_SCHEME.equals(uri.scheme()) || uri.isPlatformPlugin()) {
			return true;
		}
		// The resource set's converter maps a logical URI to the location it stands for. Without a
		// set, the global converter is used.
		URIConverter converter = (resource.getResourceSet() != null)
			? resource.getResourceSet().getURIConverter()
			: URIConverter.INSTANCE;
		URI normalized = converter.normalize(uri);
		return normalized.isPlatformPlugin() || normalized.isArchive();
	}
}
