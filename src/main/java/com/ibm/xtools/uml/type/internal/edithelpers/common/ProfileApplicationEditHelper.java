package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.Profile;

/**
 * Edit helper advice for the profile application.
 * 
 * The only advice supplied are the ability to create a profile application.  In such situations,
 * the target (profile) is determined by either the diagram or prompting of the user.  Further,
 * neither reconnect nor duplicate are supported and return an unexecutable command in such
 * situations.  All other advice is inherited from its base class - see {@link ElementEditHelper}
 * for details.
 * 
 */
public class ProfileApplicationEditHelper
	extends ElementEditHelper {

	/**
	 * The source of the request can be used as context if the request is a
	 * relationship request, the source is a Package and the target is a
	 * Profile. Otherwise, returns null.
	 * 
	 * @return The container indicating context; else null
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		// A context is given only for relationship creations from a Package toward a Profile, or
		// toward a target still to be prompted for.
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest) createRequest;
			if (relationshipRequest.getSource() instanceof org.eclipse.uml2.uml.Package
					&& isTargetProfile(relationshipRequest)) {
				return relationshipRequest.getSource();
			}
		}
		return null;
	}

	/**
	 * Determines if associated relationship has a profile as its target or
	 * the intent is to prompt the user for it.
	 * 
	 * @return True if the target of the relationship is (or should) be a profile; otherwise false
	 */
	private boolean isTargetProfile(CreateRelationshipRequest req) {
		// A missing target counts only when the request will prompt the user, so that the profile
		// can be chosen later.
		if (req.getTarget() instanceof Profile
				|| (req.getTarget() == null && req.isPrompt())) {
			return true;
		} else {
			return false;
		}
	}

	// ---- Following advice restrict function on this element
	public ICommand getEditCommand(IEditCommandRequest req) {
		
		// Reconnecting and duplicating profile applications are always blocked by an unexecutable
		// command.
		if (req instanceof ReorientRelationshipRequest || 
			req instanceof DuplicateElementsRequest) 
		{
			return RMPCoreUtil.getUnexecutableCommand();
		}
		
		return super.getEditCommand(req);
	}
	
}
