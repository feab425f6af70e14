/*
 * Creates an element, first swapping the container for a redefinition of it when the request
 * carries a context hint. Without a hint it behaves as the plain create command. With one,
 * RedefUtil.redefine produces the container to edit, and creation then runs through
 * doExecuteWithResultDelegate, a hook that subclasses can override.
 */
package com.ibm.xtools.uml.type.internal.commands;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.redefinition.Redefinition;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Element;

public class RedefineContainerAndCreateElementCommand
		extends CreateElementCommand {

	public RedefineContainerAndCreateElementCommand(CreateElementRequest request) {
		super(request);
	}
	
	protected CommandResult doExecuteWithResult(
			IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EObject contextHint = Redefinition.getContextHint(getRequest()
				.getParameters());				
		if (contextHint == null) {
			return super.doExecuteWithResult(monitor, info);
		}
		
		// change the element to edit to a redefinition context if appropriate
		EObject element = getElementToEdit();
		// Containers that are not UML Elements are left unchanged, and creation proceeds in the
		// original container.
		if (element instanceof Element) {
			element = RedefUtil.redefine(( Element )element, contextHint);
			setElementToEdit(element);
		}
		return doExecuteWithResultDelegate(monitor, info);
	}
		
	protected CommandResult doExecuteWithResultDelegate(
			IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
		
		return super.doExecuteWithResult(monitor, info);		
	}

	public List getAffectedFiles() {
		// Affected files come from the context hint when RedefUtil finds any; a null result falls
		// back to the superclass list.
		List retVal = RedefUtil.getAffectedFilesFromContextHint(getRequest());
		return retVal != null ? retVal : super.getAffectedFiles();
	}
}
