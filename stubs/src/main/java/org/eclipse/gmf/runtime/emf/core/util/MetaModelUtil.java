/*
 * Stand-in for GMF runtime 1.0's org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil: names of
 * metamodel classes.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.ecore.EClass;

/**
 * Static metamodel helpers.
 */
public class MetaModelUtil {

	private MetaModelUtil() {
		// static only
	}

	/**
	 * The display name of the class without spaces (for example "OpaqueAction"); the class name
	 * when there is no display name.
	 */
	public static String getLocalName(EClass eClass) {
		String displayName = PackageUtil.getDisplayName(eClass);
		if (displayName == null || displayName.length() == 0) {
			return eClass.getName();
		}
		return displayName.replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
