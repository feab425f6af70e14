/*
 * After a constraint is configured, this advice makes it the body condition of the operation that
 * contains it.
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

public class OperationBodyconditionEditAdvice
	extends AbstractEditHelperAdvice {

	@Override
	protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
		return new EditElementCommand(request.getLabel(), null, request) {
			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {

				// Both casts require the configured element to be a Constraint whose direct
				// container is an Operation; any other element or container throws a
				// ClassCastException.
				Constraint newElement = (Constraint)request.getElementToConfigure();
				Operation operation = (Operation)newElement.eContainer();
				operation.setBodyCondition(newElement);

				// The OK result carries no value.
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
