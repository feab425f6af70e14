/*
 * Configures a new Reception so that it refers to a Signal, creating that Signal in the nearest
 * package when the request supplies none. The "uml.signal" parameter picks the case. A Signal
 * value is used as is, the "create.unspecified" marker leaves the reception without a signal, and
 * anything else, or no parameter map, creates a new Signal through UMLElementFactory.
 * getCreationEditContext limits where receptions are created to an enclosing Interface or
 * StructuredClassifier.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Reception;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.UMLPackage;

public class ReceptionEditHelper extends ElementEditHelper
{
	protected ICommand getConfigureCommand (final ConfigureRequest req)
	{		
		return new ConfigureElementCommand(req) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
			{
				// get the element to configure
				Reception newReception  = (Reception)req.getElementToConfigure();
				// Without a container there is no package in which to create a signal, so the
				// command cancels before changing anything.
				if (newReception == null || newReception.eContainer() == null)
				{
					return CommandResult.newCancelledCommandResult();
				}
								
				// get the signal, if any
				Signal signal = null;
				// Stays true unless the marker is found, so the default with no parameters is to
				// create a signal.
				boolean createSignal = true;
				if (req.getParameters() instanceof Map)
				{
					Map parms = req.getParameters();
					Object parm = parms.get("uml.signal"); //$NON-NLS-1$
					if (parm instanceof Signal)
					{
						signal = (Signal)parm;
					}
					else if ("create.unspecified".equals(parm)) //$NON-NLS-1$
					{
						createSignal = false;
					}
				}
				
				if (signal == null && createSignal)
				{
					// mark the signal as unspecified for the nested creation
					Map params = new HashMap();
					// The nested Signal creation gets this marker under the same key that this
					// command reads for receptions.
					params.put("uml.signal", "create.unspecified"); //$NON-NLS-1$ //$NON-NLS-2$

					// create a new signal via the UMLElementFactory API
					
					// get model or package context
					EObject pkg = newReception.getNearestPackage();
					if (pkg == null)
					{
						return CommandResult.newCancelledCommandResult();
					}
					
					// The new Signal is created in the reception's nearest package, and the same
					// progress monitor is passed on to that nested creation.
					signal = (Signal) UMLElementFactory.createElement(
						pkg, 							// model or package context
						UMLElementTypes.SIGNAL, 		// element type
						params, 						// creation parameters
						monitor);						// progress monitor
					// A null result is treated as a cancelled nested creation, and the reception
					// is left without a signal.
					if (signal == null)
					{
						// cancelled
						return CommandResult.newCancelledCommandResult();
					}
				}
				
				// set the signal; could be null if user explicitly specified it
				newReception.setSignal(signal);
				
				// The OK result carries no element, unlike the relationship helpers in this
				// package.
				return CommandResult.newOKCommandResult();
			}
		};
	}
	
	protected Object getCreationEditContext(CreateElementRequest createRequest)
	{
		// Any element type other than Reception gets a null context.
		if( createRequest.getElementType().getEClass() != UMLPackage.Literals.RECEPTION )
		{
			return null;
		}
		
		EObject obj = createRequest.getContainer();
		// Containers owned by a TemplateParameter also get no context.
		if (obj.eContainer() instanceof TemplateParameter)
		{
			return null;
		}
		// The container's chain is searched for an Interface or StructuredClassifier, or a
		// subtype; for example, a container Class is accepted, because Class is a
		// StructuredClassifier.
		return EObjectContainmentUtil.findContainerOfAnySubtypes(
				obj, 
				new EClass[]{
					UMLPackage.Literals.INTERFACE,
					UMLPackage.Literals.STRUCTURED_CLASSIFIER
				});
	}
}
