package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.NamedElement;

/**
 * @generated
 */
public class AbstractionEditHelper extends DependencyEditHelper {

	/**
	 * @generated NOT
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		final EObject element = req.getElementToConfigure();
		if (element instanceof Abstraction) {
			// Sets the request's source as client and its target as supplier
			return new ConfigureDependencyCommand(req) {

				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					Abstraction abstraction = (Abstraction) element;
					NamedElement source = (NamedElement) getSourceElement(req);
					NamedElement target = (NamedElement) getTargetElement(req);
					if (source == null || target == null) {
						return CommandResult.newCancelledCommandResult();
					}
					abstraction.getClients().add(source);
					abstraction.getSuppliers().add(target);
					return CommandResult.newOKCommandResult(abstraction);
				}
			};
		} else {
			return super.getConfigureCommand(req);
		}
	}
}
