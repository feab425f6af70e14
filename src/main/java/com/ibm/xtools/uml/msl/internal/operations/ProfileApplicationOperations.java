package com.ibm.xtools.uml.msl.internal.operations;

import com.ibm.xtools.uml.msl.internal.util.UMLResourceUtil;

import org.eclipse.uml2.uml.ProfileApplication;

/**
 * Rules for profile applications.
 */
public class ProfileApplicationOperations {

	private ProfileApplicationOperations() {
	}

	/**
	 * Whether the profile can be unapplied: the application has an applying package that is not in
	 * a read-only library. The applied profile may be unresolved.
	 */
	public static boolean canUnapply(ProfileApplication profileApplication) {
		// An application with no applying package answers false; the applied profile is never
		// looked at, so an unresolved profile does not block unapplying.
		org.eclipse.uml2.uml.Package pkg = profileApplication.getApplyingPackage();
		return pkg != null && !UMLResourceUtil.isInSystemResource(pkg);
	}
}
