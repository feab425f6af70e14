/*
 * Edit-helper advice that, after a UML Property is created, runs a command setting the new
 * property's visibility to public. Creation requests for any other element type get no
 * after-command.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.common;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

public class ProfileAdviceBinding
		extends AbstractEditHelperAdvice {

	/**
	 * The EClass is compared by identity with the Property metaclass, so element types whose
	 * EClass is a subclass of Property get no advice.
	 */
	protected ICommand getAfterCreateCommand(CreateElementRequest request) {		
		// This advice only applies to creation of properties.				
		if (request.getElementType().getEClass() == UMLPackage.Literals.PROPERTY) {
			return new EditElementCommand(request.getLabel(), null, request) {
				
				// Runs after creation, so getNewElement already holds the created object, which
				// the EClass check makes a Property.
				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info) 
						throws ExecutionException {				
					// Make all new properties public.	
					EObject newElement = request.getNewElement();				
					((Property) newElement).setVisibility(VisibilityKind.PUBLIC_LITERAL);
					return CommandResult.newOKCommandResult(newElement);
				}			
			};	
		}
		// Null means no extra command is added to this request.
		return null;
	}
}
