/*
 * Configures a newly created CollaborationUse and limits where one can be created. The configure
 * command types the use with a Collaboration passed in the request, or with a new Collaboration
 * created in the use's own container. It then autonames the use among its siblings when the use
 * has no name. The edit context is refused with a warning status unless the request's container is
 * a Classifier.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.CollaborationUse;

/**
 * Instantiate a collaboration and set it as the type of this collaboration
 * occurrence.
 * 
 */
public class CollaborationOccurrenceEditHelper
		extends ElementEditHelper {

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				// The cast assumes the configure request targets a CollaborationUse; any other
				// element raises a ClassCastException here.
				CollaborationUse collaborationOccurrence = (CollaborationUse) req
						.getElementToConfigure();

				// Try to get the collaboration type
				Collaboration collaboration = null;
				Object collaborationParameter = req
						.getParameter("uml.collaborationOccurrence.type"); //$NON-NLS-1$
				// A Collaboration parameter is used as given. Otherwise a new Collaboration is
				// created beside the use, unless the parameter is the very same String object as
				// the create.unspecified literal, in which case the type stays unset.
				if (collaborationParameter != null
						&& collaborationParameter instanceof Collaboration) {
					collaboration = (Collaboration) collaborationParameter;
				} else if (collaborationParameter != "create.unspecified") { //$NON-NLS-1$
					// No collaboration was given, create a new one.
					collaboration = (Collaboration) UMLElementFactory
							.createElement(collaborationOccurrence.eContainer(),
									UMLElementTypes.COLLABORATION,
									progressMonitor);
				}

				// The local name of the use's EClass is the base for the autoname and is turned
				// into a lowercase UML style name before use.
				String namePrefix = MetaModelUtil
						.getLocalName(collaborationOccurrence.eClass());

				// Set the collaboration type
				if (collaboration != null) {
					collaborationOccurrence.setType(collaboration);
				}
				// Autonaming runs only for a null or empty name, so a name set earlier is kept;
				// the sibling list comes from the containment feature that holds the use.
				if (collaborationOccurrence.getName() == null
						|| collaborationOccurrence.getName().length() < 1) {
					List containmentList = (List) collaborationOccurrence
							.eContainer().eGet(
									collaborationOccurrence
											.eContainmentFeature());
					namePrefix = AutonameUtil
							.generateLowercaseUMLStyleName(namePrefix);
					AutonameUtil.autoname(containmentList,
							collaborationOccurrence, namePrefix, true);
				}
				return CommandResult.newOKCommandResult();
			}
		};
	}

	@Override
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		// Returning a Status instead of an edit context blocks the creation and shows the warning
		// message.
		if (!(createRequest.getContainer() instanceof Classifier)) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.CollaborationOccurrenceEditHelper__FEEDBACK__Container_Not_Classifier);
		}
		return super.getCreationEditContext(createRequest);
	}
}
