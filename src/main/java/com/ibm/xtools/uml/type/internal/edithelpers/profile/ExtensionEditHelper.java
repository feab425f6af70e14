/*
 * Decides where a new extension relationship is created and refuses some edits on extensions. For
 * a relationship creation whose source is a stereotype, the edit context is that stereotype's
 * profile; any other source yields a warning status instead. Duplication is always refused,
 * deletion is refused when the extension sits in a system resource, and every other request goes
 * to the inherited helper.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.profile;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.msl.internal.util.UMLResourceUtil;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Stereotype;

public class ExtensionEditHelper
		extends ElementEditHelper {
	
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) 
				createRequest;
			if (req.getSource() instanceof Stereotype) {
				return ((Stereotype) req.getSource()).getProfile();
			}
			else {
				// A status is returned in place of a container; it carries the localized message
				// that the source is not a stereotype.
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), 
					UMLTypeMessages.ExtensionEditHelper__FEEDBACK__Source_Not_Stereotype);
			}
		}
		
		// Requests that are not relationship creations get no edit context from this helper.
		return null;
	}
	
	public ICommand getEditCommand(IEditCommandRequest req) {
		if (req instanceof DuplicateElementsRequest) {
			// Extensions cannot be duplicated
			return RMPCoreUtil.getUnexecutableCommand();
		}
		// Only destroy requests are checked against system resources; destroying an extension
		// stored elsewhere falls through to the inherited command.
		if (req instanceof DestroyElementRequest 
				&& UMLResourceUtil.isInSystemResource(
					((DestroyElementRequest) req).getElementToDestroy())) {
			
			// Extensions in system resources cannot be deleted
			return RMPCoreUtil.getUnexecutableCommand();
		}
		return super.getEditCommand(req);
	}

}
