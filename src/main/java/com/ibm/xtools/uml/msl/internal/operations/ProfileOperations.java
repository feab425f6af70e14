package com.ibm.xtools.uml.msl.internal.operations;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

/**
 * Rules for profiles.
 */
public class ProfileOperations {

	private ProfileOperations() {
	}

	/**
	 * Whether the element belongs to a profile: its logical root (across fragment files) or the
	 * first root of its own resource is a Profile.
	 */
	public static boolean isProfileResource(Element element) {
		// The root container covers elements whose own resource holds only a fragment of the
		// profile.
		if (EcoreUtil.getRootContainer(element) instanceof Profile) {
			return true;
		}
		Resource resource = element.eResource();
		// An element in a profile's file but outside the profile tree, such as another root, still
		// counts when the file's first root is a Profile.
		return resource != null && !resource.getContents().isEmpty()
			&& resource.getContents().get(0) instanceof Profile;
	}
}
