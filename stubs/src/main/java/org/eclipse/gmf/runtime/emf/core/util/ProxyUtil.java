/*
 * Stand-in for GMF runtime 1.0's org.eclipse.gmf.runtime.emf.core.util.ProxyUtil: resolves
 * proxies in the shared editing domain.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;

/**
 * Static proxy helpers.
 */
public class ProxyUtil {

	private ProxyUtil() {
		// static only
	}

	/**
	 * The object a proxy stands for, resolved in the shared domain's resource set (the proxy
	 * itself if it cannot be resolved); any other object as is.
	 */
	public static EObject resolve(EObject eObject) {
		if (eObject == null || !eObject.eIsProxy()) {
			return eObject;
		}
		return EcoreUtil.resolve(eObject, MEditingDomain.getInstance().getResourceSet());
	}
}
