package com.ibm.xtools.uml.type.internal.commands;

import com.ibm.xtools.uml.msl.internal.operations.PackageOperations;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Profile;

/**
 * Command which applies a profile onto the model.
 * 
 * Provides support for the following callback (pre-condition) parameters on the request:
 * 
 * PARAMETER_VERSION_TO_APPLY String: "CreateProfileApplication_version"
 * 
 */
public class CreateProfileApplicationCommand extends CreateElementCommand {

	// A custom parameter which client can specify version of the profile to
	// apply.
	public static final String PARAMETER_VERSION_TO_APPLY = "CreateProfileApplication_version"; //$NON-NLS-1$

	private CreateRelationshipRequest relationshipRequest;

	private org.eclipse.uml2.uml.Package pkg;

	private Profile profile;

	public CreateProfileApplicationCommand(CreateRelationshipRequest request) {
		super(request);
		this.relationshipRequest = request;
	}

	protected CommandResult doExecuteWithResult(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// The source must be a Package and the target a Profile, or these casts throw
		// ClassCastException; a null source is not checked and fails at the getAppliedProfile call
		// below.
		pkg = (org.eclipse.uml2.uml.Package) relationshipRequest.getSource();
		profile = (Profile) relationshipRequest.getTarget();
		// Make sure the profile is specified.
		if (profile == null) {
			return CommandResult
					.newErrorCommandResult(UMLTypeMessages.ApplyProfile__ERROR__NotSpecified);
		}
		// Make sure the profile ISN'T already applied.
		if (pkg.getAppliedProfile(profile.getQualifiedName()) == profile) {
			return CommandResult
					.newErrorCommandResult(UMLTypeMessages.ApplyProfile__ERROR__AlreadyApplied);
		}
		// Make sure the package won't end up to be applied to itself.
		if (pkg == profile) {
			return CommandResult
					.newErrorCommandResult(UMLTypeMessages.ApplyProfile__ERROR__Itself);
		}

		// The base creation calls doDefaultElementCreation, which reads pkg and profile, so they
		// must stay set until this call returns.
		CommandResult result = super.doExecuteWithResult(progressMonitor, info);

		// Release the cached references once the command has run.
		pkg = null;
		profile = null;
		relationshipRequest = null;
		return result;
	}

	/**
	 * Applies the profile with the optional version parameter (null when absent) and returns the
	 * resulting ProfileApplication as the created element.
	 */
	protected EObject doDefaultElementCreation() {
		// Gather together the version property, and call the operation which
		// actually attaches.
		String version = (String) relationshipRequest
				.getParameter(PARAMETER_VERSION_TO_APPLY);
		PackageOperations.applyProfile(pkg, profile, version);
		return PackageOperations.getProfileApplication(pkg, profile);
	}

	@Override
	protected ConfigureRequest createConfigureRequest() {
		ConfigureRequest req = super.createConfigureRequest();
		// Copies source and target into the configure request so that configure advice can see
		// both ends.
		if (relationshipRequest != null) {
			req.setParameter(CreateRelationshipRequest.SOURCE, relationshipRequest.getSource());
			req.setParameter(CreateRelationshipRequest.TARGET, relationshipRequest.getTarget());
		}
		return req;
	}

	protected EReference getContainmentFeature() {
		// Doesn't matter. We aren't really containing the returned element in
		// any concrete container anyway.
		return null;
	}

	/**
	 * Returns false once doExecuteWithResult has cleared the request, so a finished instance
	 * cannot run again.
	 */
	public boolean canExecute() {
		if (relationshipRequest != null)
			return true;
		return false;
	}
}
