/*
 * Advice for creating role bindings between a CollaborationUse and a Property. The before edit
 * context step checks the relationship's ends, rejects invalid combinations with a warning, and
 * remembers the CollaborationUse end in a field. The after step sets that remembered use as the
 * request's edit context. Because the two calls share the field, they must run in that order for
 * the same request.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.CollaborationUse;
import org.eclipse.uml2.uml.Property;

/**
 * Advice that checks the ends of a Role Binding and sets the Collaboration
 * Occurrence as its edit context.
 * 
 */
public class RoleBindingEditHelperAdvice
		extends AbstractEditHelperAdvice {

	/**
	 * Reset at the start of each before-edit-context call and read by the after call.
	 */
	private CollaborationUse collaborationOccurrence;

	@Override
	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		collaborationOccurrence = null;
		GetEditContextCommand result = null;
		IEditCommandRequest editRequest = request.getEditCommandRequest();
		if (editRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest) editRequest;
			// Check whether source and target are collaboration uses or
			// properties
			EObject source = relationshipRequest.getSource();
			boolean sourceIsCollaborationOccurrence = source instanceof CollaborationUse;
			boolean sourceIsProperty = source instanceof Property;
			EObject target = relationshipRequest.getTarget();
			boolean targetIsCollaborationOccurrence = target instanceof CollaborationUse;
			boolean targetIsProperty = target instanceof Property;
			// When only one end is known, that end must be a CollaborationUse or a Property.
			if (source != null && target == null) {
				// If only source is set then must be collab occurrence or
				// property
				if (!sourceIsCollaborationOccurrence && !sourceIsProperty) {
					return new UnexecutableCommand(
							new Status(IStatus.WARNING, UMLTypePlugin
									.getPluginId(),
								UMLTypeMessages.RoleBindingEditHelper__FEEDBACK__Source_Not_Collaboration));
				}
			} else if (source == null && target != null) {
				// If only target is set then must be collab occurrence or
				// property
				if (!targetIsCollaborationOccurrence && !targetIsProperty) {
					return new UnexecutableCommand(
							new Status(IStatus.WARNING, UMLTypePlugin
									.getPluginId(),
								UMLTypeMessages.RoleBindingEditHelper__FEEDBACK__Target_Not_Collaboration));
				}
			} else if ((!sourceIsCollaborationOccurrence && !targetIsCollaborationOccurrence)
					&& (sourceIsProperty || targetIsProperty)
					|| (sourceIsCollaborationOccurrence || targetIsCollaborationOccurrence)
					&& !(sourceIsProperty || targetIsProperty)) {
				// Reached when both ends are set or both are null. It rejects the request when
				// neither end is a CollaborationUse but one is a Property, or when an end is a
				// CollaborationUse but neither is a Property. Example: Property to Property fails,
				// CollaborationUse to CollaborationUse fails, and CollaborationUse to Property
				// passes. Two null ends pass with no context.
				return new UnexecutableCommand(
						new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
							UMLTypeMessages.RoleBindingEditHelper__FEEDBACK__Unique_Types));
			}
			// Determine correct edit context from source or target
			if (sourceIsCollaborationOccurrence) {
				// The source is checked first; with a Property source, the CollaborationUse target
				// becomes the context.
				collaborationOccurrence = (CollaborationUse) source;
			} else if (targetIsCollaborationOccurrence) {
				collaborationOccurrence = (CollaborationUse) target;
			}
			// Set the edit context if there is one
			if (collaborationOccurrence != null) {
				// The returned command carries the CollaborationUse as the edit context, while
				// null means no advice.
				result = new GetEditContextCommand(request);
				result.setEditContext(collaborationOccurrence);
			}
		}
		return result;
	}

	protected ICommand getAfterEditContextCommand(GetEditContextRequest request) {
		// The after step sets the stored use on the request directly and returns no command.
		if (collaborationOccurrence != null) {
			request.setEditContext(collaborationOccurrence);
		}
		return null;
	}
}
