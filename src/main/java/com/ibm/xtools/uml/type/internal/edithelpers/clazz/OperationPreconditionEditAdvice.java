/*
 * Advice that runs after a Constraint has been configured and records it as a precondition of the
 * Operation that contains it.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Operation;

public class OperationPreconditionEditAdvice
	extends AbstractEditHelperAdvice {
	
	protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
		// Reuses the request label for the command, which performs the edit when it executes,
		// after configuration.
		return new EditElementCommand(request.getLabel(),
				null, request) {
			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				Constraint newElement = (Constraint) request.getElementToConfigure();				
				// Casts the container to Operation, so the constraint is expected to have been
				// created directly inside an Operation.
				Operation operation = (Operation) newElement.eContainer();
				// Being contained in the operation does not make the constraint a precondition;
				// adding it to this list gives it that role.
				operation.getPreconditions().add(newElement);															
				return CommandResult.newOKCommandResult();
			}

		};
	}

}
