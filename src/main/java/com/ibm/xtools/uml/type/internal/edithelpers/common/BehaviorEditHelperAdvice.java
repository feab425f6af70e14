package com.ibm.xtools.uml.type.internal.edithelpers.common;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioralFeature;

/**
 * The <b>BehaviorEditHelperAdvice</b> provides extended editing support for
 * behaviors. It is primarly used to set the resulting behavior as the method of
 * the behavioral feature where it is created. An example of this is when
 * creating a behavior under an operation, the resulting behavior should be set
 * as a method of the operation so the modification is done in the model.
 */
public class BehaviorEditHelperAdvice
		extends AbstractEditHelperAdvice {

	/**
	 * Stores the BehavioralFeature container in the request so the configure step can find it
	 * after the behavior is created.
	 */
	@Override
	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		IEditCommandRequest editRequest = request.getEditCommandRequest();

		if (editRequest instanceof CreateElementRequest) {
			CreateElementRequest createElementRequest = (CreateElementRequest) editRequest;
			EObject container = createElementRequest.getContainer();

			if (container instanceof BehavioralFeature) {
				createElementRequest.setParameter(
						"uml.behavior.behavioralFeature", container); //$NON-NLS-1$
			}
		}

		return null;
	}

	@Override
	protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
		Object parameter = request
				.getParameter("uml.behavior.behavioralFeature"); //$NON-NLS-1$

		// Absent when the behavior was created under something other than a BehavioralFeature;
		// nothing is contributed then.
		if (parameter != null && parameter instanceof BehavioralFeature) {
			final BehavioralFeature behavioralFeature = (BehavioralFeature) parameter;

			return new ConfigureElementCommand(request) {

				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {

					// Adds the new behavior to the feature's methods, which links them in the
					// model.
					Behavior newElement = (Behavior) request
							.getElementToConfigure();

					behavioralFeature.getMethods().add(newElement);

					return CommandResult.newOKCommandResult();
				}
			};
		}

		return null;
	}
}
