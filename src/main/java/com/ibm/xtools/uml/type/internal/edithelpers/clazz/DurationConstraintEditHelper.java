package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.msl.internal.util.UMLDurationUtil;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DestroyEObjectCommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.DurationConstraint;
import org.eclipse.uml2.uml.DurationInterval;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.StateInvariant;

/**
 * @generated
 */
public class DurationConstraintEditHelper
	extends ElementEditHelper {

	private static boolean cutMode = false;

	/**
	 * @generated
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {		
		final EObject element = req.getElementToConfigure();
		if (element instanceof DurationConstraint) {
			return new ConfigureRelationshipCommand(req) {
				/**
				 * @generated
				 */
				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
					DurationConstraint durationConstraint = (DurationConstraint) element;
					Object source = req.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$	 
					Object target = req.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$	 		
					if (source instanceof Element && target instanceof Element) {
						return CommandResult.newOKCommandResult(durationConstraint);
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
			if (source != null && !(source instanceof Message) && !(source instanceof StateInvariant)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.DurationConstraintEditHelper__FEEDBACK__Source_Not_StateInvariant);
			}
		}
		return super.getCreationEditContext(createRequest);
	}

	@Override
	protected ICommand getBasicDestroyElementCommand(
			DestroyElementRequest req) {
		if (isCutMode())
			return super.getBasicDestroyElementCommand(req);
		DurationConstraint dc = null;
		EObject eObject = req.getElementToDestroy();
		if (eObject instanceof DurationConstraint) {
			dc = (DurationConstraint) eObject;
		} else if (eObject instanceof DurationInterval && eObject.eContainer() instanceof DurationConstraint) {
			dc = (DurationConstraint) eObject.eContainer();
		}
		if (dc != null) {
			List<EObject> list = UMLDurationUtil.getMinMaxValue(dc);
			org.eclipse.uml2.uml.Package pkg = UMLDurationUtil.getOwnedPackage(dc);
			List<EObject> others = UMLDurationUtil.getDanglingValueSpecs(pkg);
			list.addAll(others);
			return new DestroyEObjectCommand(MEditingDomain.getInstance(),
				req.getLabel(), list, false);
		}
		return super.getBasicDestroyElementCommand(req);
	}

	public static void setCutMode(boolean mode) {
		cutMode = mode;
	}

	public static boolean isCutMode() {
		return cutMode;
	}

	@Override
	public ICommand getEditCommand(IEditCommandRequest req) {
		if (req instanceof ReorientRelationshipRequest) {
			ReorientRelationshipRequest reconnect = (ReorientRelationshipRequest) req;
			EObject target = reconnect.getNewRelationshipEnd();
			if (target instanceof StateInvariant || target instanceof Message) {
				AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(
						req.getEditingDomain(), "", null) { //$NON-NLS-1$

					@Override
					protected CommandResult doExecuteWithResult(
							IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						return CommandResult.newOKCommandResult();

					}

				};
				return cmd;
			}

		}
		return super.getEditCommand(req);
	}

}
