/*
 * Supplies the edit commands for UML template parameters. It places a new parameter into its
 * template signature, creating the signature when the container has none. It also creates or
 * replaces the owned parametered element and owned default, cleans up before the parametered
 * element or default reference is set, and creates an owned parametered element when a new
 * parameter is configured. The create, set and configure hooks dispatch by feature to private
 * command builders. These builders share two helpers: getOwnedParameteredElementKind, which
 * resolves the element's EClass, and getRequestParameters, which fills in defaults for element
 * creation. prepareForParameteredElement runs before a new parametered element is created or
 * assigned, so the old owned element and a default of another kind are removed first.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.ITemplateParameterElementType;
import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.ArrayList;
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
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Most model changes happen inside anonymous command subclasses, so they take effect only when the
 * returned command is executed, not when the helper builds it.
 */
public class TemplateParameterEditHelper extends ElementEditHelper {

	/**
	 * Only create requests are answered. Any other request, or a container that is neither a
	 * signature nor a templateable element, gets null and no edit context.
	 */
	@Override
	protected ICommand getEditContextCommand(final GetEditContextRequest req) {
	    GetEditContextCommand result = null;
	    if(req.getEditCommandRequest() instanceof CreateElementRequest) {
	        CreateElementRequest createRequest = (CreateElementRequest) req.getEditCommandRequest();
	        EObject container = createRequest.getContainer();
	        Object editContext = null;
	        if(container instanceof TemplateSignature) {
	            // Template parameter is getting created as a child of a signature.  We can simply
	            // let the request creation proceed with no change.  Set the context to be the
	            // signature container.
	            result = new GetEditContextCommand(req);
	            editContext = container;
	        }
	        else if(container instanceof TemplateableElement) {
	            final TemplateableElement templateableElement = (TemplateableElement) container;
	            final TemplateSignature signature = templateableElement.getOwnedTemplateSignature();
	            
	            if(signature == null) {
	                // Create a signature and use it as the target edit context
	                result = new GetEditContextCommand(req) {
	                    @Override
	                    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
	                            throws ExecutionException {
	                        // The new signature is created as the element's owned template
	                        // signature, so a later request on the same element finds it and takes
	                        // the existing-signature branch.
	                        TemplateSignature newSignature = templateableElement.createOwnedTemplateSignature();
	                        setEditContext(newSignature);
	                        return CommandResult.newOKCommandResult(newSignature);
	                    }
	                };
	                // Until execution the reported context is the signature element type; when the
	                // command runs, doExecuteWithResult replaces it with the signature it just
	                // created.
	                editContext = UMLElementTypes.TEMPLATE_SIGNATURE;
	            }
	            else {
	                // Signature already exists.  Nothing needs to be created.
	                result = new GetEditContextCommand(req);
	                editContext = signature;
	            }
	        }
	        // result is still null when neither branch matched, and then no context is set.
	        if(result != null) {
	            result.setEditContext(editContext);
	        }
	    }
	    return result;
	}
	
    @Override
	protected ICommand getCreateCommand(CreateElementRequest req) {
		// The owned parametered element and owned default need replacement logic; any other
		// containment feature falls through to the base helper.
		EReference feature = req.getContainmentFeature();
		
		if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_PARAMETERED_ELEMENT) {
			return getCreateOwnedParameteredElementCommand(req);
		}
		if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_DEFAULT) {
			return getCreateOwnedDefaultCommand(req);
		}
		
		return super.getCreateCommand(req);
	}
	
    @Override
	protected ICommand getSetCommand(SetRequest req) {
		// Both features are intercepted so that old owned elements or defaults can be cleaned up
		// before the base SetValueCommand assigns the new value.
		if (req.getFeature() == UMLPackage.Literals.TEMPLATE_PARAMETER__PARAMETERED_ELEMENT) {
			return getSetParameteredElementCommand(req);
		}
		if (req.getFeature() == UMLPackage.Literals.TEMPLATE_PARAMETER__DEFAULT) {
            return getSetDefaultCommand(req);
        }
		return super.getSetCommand(req);
	}
    
    @Override
    protected ICommand getConfigureCommand(final ConfigureRequest req) {
        // Runs after a new template parameter is created; an owned parametered element is added
        // only when a kind can be resolved from the request or the type being configured.
        ConfigureElementCommand result = new ConfigureElementCommand(req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameter templateParameter = (TemplateParameter)req.getElementToConfigure();
                EClass eClass = getOwnedParameteredElementKind(req);
                if(eClass != null) {
                    // Create an owned element if the kind of one is specified
                    Map parameters = getRequestParameters(templateParameter, req);
                    ParameterableElement element = createOwnedParameteredElement(templateParameter, eClass, req.getClientContext(), parameters, progressMonitor);
                    // A null element from the factory turns the configure step into a cancelled
                    // result rather than an OK one.
                    if(element == null) {
                        return CommandResult.newCancelledCommandResult();
                    }
                }
                return CommandResult.newOKCommandResult();
            }
        };
        return result;
    }
    
    /**
     * Looks up the registered element type for the EClass in the caller's client context and has
     * UMLElementFactory create it in the ownedParameteredElement containment; the result may be
     * null.
     */
    private ParameterableElement createOwnedParameteredElement(TemplateParameter templateParameter, EClass eClass, IClientContext clientContext, Map parameters, IProgressMonitor progressMonitor) {
        IElementType elementType = ElementTypeRegistry.getInstance().getElementType(eClass, clientContext);
        return (ParameterableElement) UMLElementFactory.createElement(templateParameter, elementType, parameters, UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_PARAMETERED_ELEMENT, progressMonitor);
    }
	
    private ICommand getCreateOwnedParameteredElementCommand(CreateElementRequest req) {
        // The command edits the request container, which execution casts to TemplateParameter.
        return new EditElementCommand(req.getLabel(), req.getContainer(), req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameter templateParameter = (TemplateParameter)req.getContainer();
                // The kind parameter, else the requested type, as for the derived element type.
                EClass eClass = getOwnedParameteredElementKind(req);
                // With null as the new element, an owned default of a different kind is destroyed
                // rather than only unset, and any existing owned parametered element is destroyed
                // before the new one is created.
                prepareForParameteredElement(templateParameter, null, eClass);

                //Create an element based on the requested parameter element type
                CreateElementRequest newRequest = new CreateElementRequest(req.getContainer(), getDerivedElementType(req), req.getContainmentFeature());
                
                Map parameters = getRequestParameters(templateParameter, req);                    
                newRequest.addParameters(parameters);
                CreateElementCommand createCommand = new CreateElementCommand(newRequest);
                // The inner create command runs inside this command, so its outcome is read back
                // from createCommand and returned below.
                createCommand.execute(progressMonitor, info);
                
                ParameterableElement parameterableElement = (ParameterableElement) newRequest.getNewElement();
                
                // The name is chosen against the parametered elements of every parameter in the
                // same signature, the new one included, so sibling parameters get distinct names.
                if(parameterableElement != null) {
                    List containmentList = new ArrayList();
                    List ownedParameters = templateParameter.getSignature().getOwnedParameters();
                    for(Iterator i = ownedParameters.iterator(); i.hasNext();) {
                        TemplateParameter nextTemplateParameter = (TemplateParameter)i.next();
                        containmentList.add(nextTemplateParameter.getParameteredElement());
                    }
                    
                    AutonameUtil.autoname(containmentList, parameterableElement, UMLTypeMessages.TemplateParameter, false);
                }
                
                return createCommand.getCommandResult();
            }
            
        };
    }
    
    /**
     * Only the generic PARAMETERABLE_ELEMENT type is replaced. For example, that type requested
     * inside a parameter whose parametered element is a Class becomes the registry's type for
     * Class. A concrete requested type, or a kind that cannot be resolved, is returned unchanged.
     */
    private IElementType getDerivedElementType(CreateElementRequest createRequest) {
        IElementType elementType = createRequest.getElementType();
        if(elementType == UMLElementTypes.PARAMETERABLE_ELEMENT) {
            EClass eClass = getOwnedParameteredElementKind(createRequest);
            if(eClass != null) {
                return ElementTypeRegistry.getInstance().getElementType(eClass, createRequest.getClientContext());
            }
        }
        return elementType;
    }

    private ICommand getCreateOwnedDefaultCommand(CreateElementRequest req) {
	    // Unlike the parametered-element path, this replacement makes no kind check against the
	    // parametered element and does no autonaming.
	    return new EditElementCommand(req.getLabel(), req.getContainer(), req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameter templateParameter = (TemplateParameter)req.getContainer();
                
                // Delete if it already exists
                ParameterableElement ownedDefault = templateParameter.getOwnedDefault();
                if(ownedDefault != null) {
                    EObjectUtil.destroy(ownedDefault);
                }
                
                //Create an element based on the requested parameter element type
                CreateElementRequest newRequest = new CreateElementRequest(req.getContainer(),
                        getDerivedElementType(req),
                        req.getContainmentFeature());
                
                // Kind resolution follows the parametered-element rules, so an
                // InstanceSpecification default also receives the unspecified-classifier parameter
                // when none was given.
                Map parameters = getRequestParameters(templateParameter, req);                    
                newRequest.addParameters(parameters);
                CreateElementCommand createCommand = new CreateElementCommand(newRequest);
                createCommand.execute(progressMonitor, info);
                return createCommand.getCommandResult();
            }
        };
	}
	
	private ICommand getSetParameteredElementCommand(SetRequest req) {
	    // A null value skips preparation, so clearing the reference leaves any owned parametered
	    // element and default in place before the base set runs.
	    return new SetValueCommand(req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameter templateParameter = (TemplateParameter)req.getElementToEdit();
                ParameterableElement value = (ParameterableElement)req.getValue();
                
        		if(value != null) {
        		    // The new value is passed in so that, if it is itself the owned default, the
        		    // default reference is unset rather than destroyed; the value's own EClass is
        		    // the kind compared with the default.
        		    prepareForParameteredElement(templateParameter, value, value.eClass());
        		}
                return super.doExecuteWithResult(progressMonitor, info);
            }
        };
	}
	
	private ICommand getSetDefaultCommand(SetRequest req) {
	    // The owned default is removed whatever the new value is, even when the same element is
	    // set again.
	    return new SetValueCommand(req) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
                TemplateParameter templateParameter = (TemplateParameter)req.getElementToEdit();
                    
                // Delete owned default if it is going to be replaced or set to null
                if(templateParameter.getOwnedDefault() != null) {
                    // For example, when default and parameteredElement are the same object, the
                    // owned default is kept and only the base set changes the reference.
                    if(templateParameter.getDefault() != templateParameter.getParameteredElement()) {
                        EObjectUtil.destroy(templateParameter.getOwnedDefault());
                    }
                }                        
                return super.doExecuteWithResult(progressMonitor, info);
            }
        };
	}
	
    /*
     * Ensure that the request has required parameters to create a default InstanceSpecification.
     */
    private Map getRequestParameters(TemplateParameter templateParameter, IEditCommandRequest request) {
        Map parameters = new HashMap();
        
        // Kind resolution runs only when the caller gave no classifier; for a ConfigureRequest,
        // resolving the kind also stores it on the request.
        if(request.getParameter("uml.instanceSpecification.classifier") == null) { //$NON-NLS-1$
            EClass eClass = getOwnedParameteredElementKind(request);
            if(eClass != null) {
                // isSuperTypeOf holds for InstanceSpecification itself and any subclass, so an
                // EnumerationLiteral kind also gets the create.unspecified classifier value.
                if(UMLPackage.Literals.INSTANCE_SPECIFICATION.isSuperTypeOf(eClass)) {
                    parameters.put("uml.instanceSpecification.classifier", "create.unspecified"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        
        // If required parameters don't exist, use the template parameter's container
        if(request.getParameter("create.requiredDefaults") == null) { //$NON-NLS-1$
            parameters.put("create.requiredDefaults", templateParameter.eContainer()); //$NON-NLS-1$
        }
        
        // Add all original parameters last so that they can override previously added parameters.
        parameters.putAll(request.getParameters());

        return parameters;
    }
    
    /**
     * An explicit kind parameter takes precedence. Otherwise a create request uses its concrete
     * requested type; for the generic type it uses the EClass of the container parameter's current
     * parametered element, falling back to the kind implied by the parameter's element type. A
     * configure request uses the type being configured. Any other request, or a container that is
     * not a TemplateParameter, gives null.
     */
    private EClass getOwnedParameteredElementKind(IEditCommandRequest request) {
        EClass eClass = (EClass)request.getParameter("uml.templateParameter.ownedParametereElement.kind"); //$NON-NLS-1$
        if(eClass == null) {
            if(request instanceof CreateElementRequest) {
                IElementType requestedType = ((CreateElementRequest) request).getElementType();
                // Use requested type only if it isn't a general ParameterableElement type
                if(requestedType != UMLElementTypes.PARAMETERABLE_ELEMENT) {
                    eClass = requestedType.getEClass();
                }
                // Else use the containing template parameter's existing parameter kind
                else {
                    EObject container = ((CreateElementRequest) request).getContainer();
                    if(container != null && container instanceof TemplateParameter) {
                        ParameterableElement parameteredElement = ((TemplateParameter)container).getParameteredElement();
                        if(parameteredElement != null) {
                            eClass = parameteredElement.eClass();
                        }
                        else {
                            IElementType containerType = ElementTypeRegistry.getInstance().getElementType(container);
                            eClass = getOwnedParameteredElementKind(containerType);
                        }
                    }
                }
            } else if (request instanceof ConfigureRequest) {
                eClass = getOwnedParameteredElementKind(((ConfigureRequest)request).getTypeToConfigure());
                // The kind is cached on the request, so later lookups in the same configure step,
                // such as getRequestParameters, read it back; a null is stored too and resolved
                // again next time.
                request.setParameter("uml.templateParameter.ownedParametereElement.kind", eClass); //$NON-NLS-1$
            }
        }
        return eClass;
    }
    
    /*
     * Determines the ParameteredElement kind based on the supplied element type.
     */
    static EClass getOwnedParameteredElementKind(IElementType elementType) {
        if(elementType instanceof ITemplateParameterElementType) {
            return ((ITemplateParameterElementType) elementType).getParameteredElementKind();
        }
        else if(elementType == UMLElementTypes.TEMPLATE_PARAMETER) {
            return UMLElementTypes.CLASS.getEClass();
        }
        return null;
    }
    
    /*
     * If creating a new ParameteredElement that doesn't match the old one, delete the old
     * ParameteredElement, or set the Default if the old was set from the Default
     */
    private void prepareForParameteredElement(TemplateParameter param, ParameterableElement paramElement, EClass eClass) {
        // Kinds are compared by EClass identity, so a Class default is kept for a Class
        // parametered element but not for a Component, even though Component is a subclass of
        // Class.
        ParameterableElement defaultParam = param.getDefault();
        if(defaultParam != null) {
            // A default of the same kind can be left alone
            if(defaultParam.eClass() != eClass) {
                // If an owned default is being used, delete it.
                // Otherwise, unset the default
                if(param.getOwnedDefault() != null && param.getOwnedDefault() != paramElement) {
                    EObjectUtil.destroy(defaultParam);
                }
                else {
                    param.setDefault(null);
                }
            }
        }
        
        // If an owned ParameteredElement exists, delete it
        ParameterableElement ownedParam = param.getOwnedParameteredElement();
        if(ownedParam != null) {
            // Destroying the old owned element before the caller creates or sets the new one means
            // the previous element is removed from the model rather than only displaced from the
            // single ownedParameteredElement slot.
            EObjectUtil.destroy(ownedParam);
        }
    }
}
