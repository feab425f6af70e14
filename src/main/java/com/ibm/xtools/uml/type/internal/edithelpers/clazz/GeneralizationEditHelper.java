package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Configures generalization. Checks the validity of the source and 
 * target elements that are being connected. If they are not compatible,
 * a warning status is returned as the creation edit context.
 * 
 * @generated
 */
public class GeneralizationEditHelper
	extends ElementEditHelper {

	/**
	 * @generated
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {		
		final EObject element = req.getElementToConfigure();
		if (element instanceof Generalization) {
			return new ConfigureRelationshipCommand(req) {
				/**
				 * @generated
				 */
				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
					Generalization generalization = (Generalization) element;
					Object source = req.getParameter("CreateRelationshipRequest.source");
					Object target = req.getParameter("CreateRelationshipRequest.target"); 
					if (source instanceof Classifier && target instanceof Classifier) {
						generalization.setSpecific((Classifier) source);
						generalization.setGeneral((Classifier) target);
						return CommandResult.newOKCommandResult(generalization);
					}
					return CommandResult.newCancelledCommandResult();
				}
			};
		}
		return super.getConfigureCommand(req);
	}

	/**
	 * @generated
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest) createRequest;
			EObject source = relationshipRequest.getSource();
			
			// validate source and target
			if (source != null && !(source instanceof Classifier)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.GeneralizationEditHelper__FEEDBACK__Source_Not_Classifier);
			}
			EObject target = relationshipRequest.getTarget();
			if (target != null) {
				if(!(target instanceof Classifier) || 
						(source != null && !((Classifier) source).maySpecializeType((Classifier) target))) {
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.GeneralizationEditHelper__FEEDBACK__More_General);
				}
				if (target instanceof Stereotype && !(source instanceof Stereotype)) {
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
							UMLTypeMessages.GeneralizationEditHelper__FEEDBACK__StereoType_Ends);
				}
				if (source instanceof Stereotype && !(target instanceof Stereotype)) {
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
							UMLTypeMessages.GeneralizationEditHelper__FEEDBACK__StereoType_Ends);
				}
			}
			
		}
		return super.getCreationEditContext(createRequest);
	}

}
