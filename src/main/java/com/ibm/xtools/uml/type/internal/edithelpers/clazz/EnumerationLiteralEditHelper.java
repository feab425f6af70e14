package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.TemplateParameter;

/**
 * @generated
 */
public class EnumerationLiteralEditHelper
	extends ElementEditHelper {
	
	/**
	 * Override default behavior
	 * @generated_not
	 */
	@Override	
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		EObject container = createRequest.getContainer();
		if (!(container instanceof Enumeration) && !(container instanceof TemplateParameter))
			return null;
		return container;
	}
	
	/**
	 * @generated
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {		
	return new ConfigureElementCommand(req) {
		/**
		 * @generated
		 */
		protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
			EnumerationLiteral literal = (EnumerationLiteral) req.getElementToConfigure();
			Enumeration enumeration = literal.getEnumeration();
			if (null != enumeration) {				
				if (!literal.getClassifiers().contains(enumeration)) {
					literal.getClassifiers().add(enumeration);
				}
			}
		return CommandResult.newOKCommandResult(literal);
	}
	};
	}
}
