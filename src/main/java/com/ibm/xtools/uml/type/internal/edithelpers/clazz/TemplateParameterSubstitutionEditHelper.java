/*
 * Supplies the edit commands for UML template parameter substitutions: configuring a new
 * substitution from request parameters, creating an owned actual, and setting the actual
 * reference. Configure first sets the formal and template binding from request parameters, then
 * either references a supplied actual or creates an owned actual of the kind getOwnedActualKind
 * resolves from the formal. Both the create path and the set path call removeExistingActuals
 * before the new actual is attached. That call destroys the previous owned actual through its
 * element type's destroy command, with REPLACING_ACTUALS set on the destroy request. Kind lookup
 * falls back to TemplateParameterEditHelper's static kind resolution on the formal's element type.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.UMLPackage;

public class TemplateParameterSubstitutionEditHelper extends ElementEditHelper {
    
    /**
     * Public parameter key placed, with Boolean.TRUE, on each destroy request issued while an
     * owned actual is being replaced; nothing in this class reads it.
     */
    public static final String REPLACING_ACTUALS = "TemplateParameterSubstitution_replacing_actuals"; //$NON-NLS-1$
    
	@Override
    protected ICommand getConfigureCommand(final ConfigureRequest req) {
	    // The formal and binding are set before the kind is resolved, because getOwnedActualKind
	    // reads the formal of the substitution being configured; a substitution with no formal
	    // resolves no kind and gets no owned actual.
	    ConfigureElementCommand result = new ConfigureElementCommand(req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameterSubstitution templateParameterSubstitution = (TemplateParameterSubstitution)req.getElementToConfigure();
                
                // Set TemplateBinding and Formal, if passed in as parameters
                TemplateParameter templateParameter = (TemplateParameter)req.getParameter("uml.templateParameterSubstitution.formal"); //$NON-NLS-1$
                if(templateParameter != null) {
                    templateParameterSubstitution.setFormal(templateParameter);
                }
                TemplateBinding templateBinding = (TemplateBinding)req.getParameter("uml.templateParameterSubstitution.templateBinding"); //$NON-NLS-1$
                if(templateBinding != null) {
                    templateParameterSubstitution.setTemplateBinding(templateBinding);
                }

                // If a parameterable element has been passed in as a parameter, set it
                ParameterableElement parameterableElement = (ParameterableElement)req.getParameter("uml.templateParameterSubstitution.actual"); //$NON-NLS-1$
                if(parameterableElement != null) {
                    // A supplied actual is referenced; it stays with its owner.
                    templateParameterSubstitution.setActual(parameterableElement);
                }
                // Else if a kind can be determined, create a parameterable element using that kind
                else {
                    EClass eClass = getOwnedActualKind(req);
                    if(eClass != null) {
                        // Create an owned element
                        Map parameters = getRequestParameters(templateParameterSubstitution, req);
                        ParameterableElement element = createOwnedActual(templateParameterSubstitution, eClass, req.getClientContext(), parameters, progressMonitor);
                        // A null element from the factory makes the configure step return a
                        // cancelled result.
                        if(element == null) {
                            return CommandResult.newCancelledCommandResult();
                        }
                    }
                }
                return CommandResult.newOKCommandResult();
            }
        };
        return result;
    }
	
    /**
     * Looks up the registered element type for the EClass in the caller's client context and has
     * UMLElementFactory create it in the ownedActual containment; the result may be null.
     */
    private ParameterableElement createOwnedActual(TemplateParameterSubstitution substitution, EClass eClass, IClientContext clientContext, Map parameters, IProgressMonitor progressMonitor) {
        IElementType elementType = ElementTypeRegistry.getInstance().getElementType(eClass, clientContext);
        return (ParameterableElement) UMLElementFactory.createElement(substitution, elementType, parameters, UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__OWNED_ACTUAL, progressMonitor);
    }
    
    @Override
	protected ICommand getCreateCommand(CreateElementRequest req) {
		EReference feature = req.getContainmentFeature();
		
		// Only the ownedActual containment gets replacement handling; other features use the base
		// helper.
		if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__OWNED_ACTUAL) {
			return getCreateOwnedActualCommand(req);
		}
		
		return super.getCreateCommand(req);
	}
    
    @Override
	protected ICommand getSetCommand(SetRequest req) {
		// Setting actual is intercepted so that any owned actual is removed first.
		if (req.getFeature() == UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__ACTUAL) {
			return getSetActualCommand(req);
		}
		return super.getSetCommand(req);
	}
    
    private ICommand getCreateOwnedActualCommand(CreateElementRequest req) {
        // The command edits the request container, which execution casts to
        // TemplateParameterSubstitution.
        return new EditElementCommand(req.getLabel(), req.getContainer(), req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameterSubstitution substitution = (TemplateParameterSubstitution)req.getContainer();
                
                //Create an element based on the requested parameter element type
                CreateElementRequest newRequest = new CreateElementRequest(req.getContainer(), 
                        getDerivedElementType(req), 
                        req.getContainmentFeature());
                
                Map parameters = getRequestParameters(substitution, req);                    
                newRequest.addParameters(parameters);
                CreateElementCommand createCommand = new CreateElementCommand(newRequest);
                // The derived type and parameters are computed before removal, and removal touches
                // only the owned actual, not the formal they depend on. The old owned actual is
                // destroyed through its own command rather than simply displaced when the new
                // element takes the ownedActual slot.
                removeExistingActuals(substitution, progressMonitor, info);
                createCommand.execute(progressMonitor, info);
                
                return createCommand.getCommandResult();
            }
        };
    }
    
    /**
     * For example, the generic type requested in a substitution whose formal's parametered element
     * is a Class becomes the registry's type for Class; a concrete type, or an unresolved kind, is
     * returned unchanged.
     */
    private IElementType getDerivedElementType(CreateElementRequest createRequest) {
        IElementType elementType = createRequest.getElementType();
        if(elementType == UMLElementTypes.PARAMETERABLE_ELEMENT) {
            EClass eClass = getOwnedActualKind(createRequest);
            if(eClass != null) {
                return ElementTypeRegistry.getInstance().getElementType(eClass, createRequest.getClientContext());
            }
        }
        return elementType;
    }
	
    /*
     * Ensure that the request has required parameters to create a default InstanceSpecification.
     */
    private Map getRequestParameters(TemplateParameterSubstitution substitution, IEditCommandRequest request) {
        Map parameters = new HashMap();
        
        if(request.getParameter("uml.instanceSpecification.classifier") == null) { //$NON-NLS-1$
            EClass eClass = getOwnedActualKind(request);
            if(eClass != null) {
                // InstanceSpecification or any subclass of it gets the create.unspecified
                // classifier value when the caller supplied none.
                if(UMLPackage.Literals.INSTANCE_SPECIFICATION.isSuperTypeOf(eClass)) {
                    parameters.put("uml.instanceSpecification.classifier", "create.unspecified"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        
        // If required parameters don't exist, use the substitution's container
        if(request.getParameter("create.requiredDefaults") == null) { //$NON-NLS-1$
            // The substitution's own container is passed as the required-defaults context.
            parameters.put("create.requiredDefaults", substitution.eContainer()); //$NON-NLS-1$
        }
        
        // Add all original parameters last so that they can override previously added parameters.
        parameters.putAll(request.getParameters());

        return parameters;
    }
    
    /**
     * Unlike the parameter helper, no explicit kind parameter is read here; the kind comes from
     * the requested type or, for the generic type or a configured substitution, from the formal.
     */
    private EClass getOwnedActualKind(IEditCommandRequest request) {
        // Gives null for a request that is neither a create nor a configure request, and for a
        // generic create whose container is not a substitution or has no formal.
        EClass eClass = null;
        if(request instanceof CreateElementRequest) {
            IElementType requestedType = ((CreateElementRequest) request).getElementType();
            // Use requested type only if it isn't a general ParameterableElement type
            if(requestedType != UMLElementTypes.PARAMETERABLE_ELEMENT) {
                eClass = requestedType.getEClass();
            }
            // Else Get the parameter kind by looking at the formal type
            else {
                EObject container = ((CreateElementRequest) request).getContainer();
                if(container != null && container instanceof TemplateParameterSubstitution) {
                    // Try to use the kind of the existing parameter element
                    TemplateParameter formal = ((TemplateParameterSubstitution)container).getFormal();
                    if(formal != null) {
                        ParameterableElement parameteredElement = formal.getParameteredElement();
                        if(parameteredElement != null) {
                            eClass = parameteredElement.eClass();
                        }
                        // Otherwise, try to get the existing element type
                        else {
                            // For example, a formal whose element type is the plain
                            // TEMPLATE_PARAMETER type, and not a specialised template-parameter
                            // type, gives Class here.
                            IElementType formalType = ElementTypeRegistry.getInstance().getElementType(formal);
                            eClass = TemplateParameterEditHelper.getOwnedParameteredElementKind(formalType);
                        }
                    }
                }
            }
        } else if(request instanceof ConfigureRequest) {
            // A configured substitution takes the kind of its formal's parametered element.
            eClass = getOwnedActualKind(new CreateElementRequest(((ConfigureRequest) request).getElementToConfigure(), UMLElementTypes.PARAMETERABLE_ELEMENT));
        }
        return eClass;
    }
	
    private ICommand getSetActualCommand(SetRequest req) {
        // Removal runs even when the new value is null, so setting null clears both the actual
        // reference and the owned actual.
        return new SetValueCommand(req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameterSubstitution substitution = (TemplateParameterSubstitution)req.getElementToEdit();
                
                // Unset any existing actuals (we can't simply unset the actual feature on
                // TemplateParamSubstitution, as the ownedActual will still exist as a child)
                removeExistingActuals(substitution, progressMonitor, info);
                
                return super.doExecuteWithResult(progressMonitor, info);
            }
        };
    }
    
    /**
     * The owned actual is destroyed through the edit command of the element type the registry
     * finds for the destroy request's context. If that command is missing or cannot execute, the
     * element is not destroyed, but setOwnedActual(null) at the end still detaches it.
     */
    private void removeExistingActuals(TemplateParameterSubstitution substitution, IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        if(substitution.getOwnedActual() != null) {
            List ownedActuals = Collections.singletonList(substitution.getOwnedActual());
            
            Iterator iter = ownedActuals.iterator();
            while(iter.hasNext()) {
                ParameterableElement next = (ParameterableElement) iter.next();
                // The second argument is the destroy request's confirmation-required flag, set off
                // here.
                DestroyElementRequest destroy = new DestroyElementRequest(next, false);
                destroy.setParameter(REPLACING_ACTUALS, Boolean.TRUE);
                IElementType elementType = ElementTypeRegistry.getInstance()
                    .getElementType(destroy.getEditHelperContext());
                ICommand command = elementType.getEditCommand(destroy);
                if(command != null && command.canExecute()) {
                    // The destroy runs immediately inside the outer command with the caller's
                    // monitor and info; an ExecutionException propagates to the caller.
                    command.execute(monitor, info);
                }
            }
        }
        substitution.setOwnedActual(null);
    }
}
