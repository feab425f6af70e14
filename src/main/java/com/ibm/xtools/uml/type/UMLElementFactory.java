package com.ibm.xtools.uml.type;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.util.FileModificationUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Factory class used to create/modify UML elements.
 */
public class UMLElementFactory {

	/**
	 * Creates a UML element and adds it to a container Uses the Elements API
	 * to find an element type given the identifiying constant for the element
	 * and its container. If element type is null, request not fulfilled, or
	 * error occurs while creating the element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param monitor
	 *            The progress monitor or null
	 * @return The created UML element or null
	 */
	public static EObject createElement(EObject containerElement,
			IElementType typeToCreate, IProgressMonitor monitor) {
		// Delegates with no parameters and no containment feature.
		return createElement(containerElement, typeToCreate, null, null,
			monitor);
	}

	/**
	 * Returns a command that creates a UML element and adds it to a container
	 * Uses the Elements API to find an element type given the identifying
	 * constant or type id for the element and its container. If element type is
	 * null, request not fulfilled, or command not enabled, the command returned
	 * will be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateElementCommand(EObject containerElement,
			IElementType typeToCreate) {
		// Delegates with no parameters and no containment feature; the returned command may be
		// null when no element type is registered for the request context.
		return getCreateElementCommand(containerElement, typeToCreate, null,
			null);
	}
	
    /**
     * Returns a command that creates a UML element and adds it to a container.
     * Uses the Elements API to find an element type given the identifying constant or type id for
     * the element and its container. If element type is null, request not fulfilled, or command
     * not enabled, the command returned will be unexecutable.
     * 
     * @param containerElement
     *            The container element
     * @param typeToCreate
     *            The element type of the UML element to create
     * @param contextHint
     *            The context element for which the given type is being considered
     * @return The command that will create the UML element
     */
    public static ICommand getCreateElementCommand(EObject containerElement,
            IElementType typeToCreate, EObject contextHint) {
        // The context hint is turned into a parameter map by RedefUtil, so it reaches the request
        // the same way the caller's parameters do.
        return getCreateElementCommand(containerElement, typeToCreate,
            RedefUtil.getContextHintMap(contextHint), null);
    }

	/**
	 * Creates a UML element and adds it to a container feature Uses the
	 * Elements API to find an element type given the identifying constant or
	 * type id for the element and its container. If element type is null,
	 * request not fulfilled, or error occurs while creating the element, this
	 * returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param monitor
	 *            The progress monitor or null
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @return The created UML element or null
	 */
	public static EObject createElement(EObject containerElement,
			IElementType typeToCreate, EReference containmentFeature,
			IProgressMonitor monitor) {
		// Delegates with a null parameter map; the "USE_EDIT_HELPERS" flag is still added later.
		return createElement(containerElement, typeToCreate, null,
			containmentFeature, monitor);
	}

	/**
	 * Returns a command that creates a UML element and adds it to a container
	 * feature. Uses the Elements API to find an element type given the
	 * identifying constant or type id of the element and its container. If
	 * element type is null, request not fulfilled, or command not enabled, the
	 * command returned will be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateElementCommand(EObject containerElement,
			IElementType typeToCreate, EReference containmentFeature) {
		return getCreateElementCommand(containerElement, typeToCreate, null,
			containmentFeature);
	}

	/**
	 * Creates a UML element and adds it to a container. Uses the Elements API
	 * to find an element type given the identifying constant or type id of the
	 * element and its container. If element type is null, request not
	 * fulfilled, or error occurs while creating the element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param monitor
	 *            The progress monitor or null
	 * @return The created UML element or null
	 */
	public static EObject createElement(EObject containerElement,
			IElementType typeToCreate, Map requestParameters,
			IProgressMonitor monitor) {
		// Delegates with no containment feature given.
		return createElement(containerElement, typeToCreate, requestParameters,
			null, monitor);
	}

	/**
	 * Returns a command that creates a UML element and adds it to a container.
	 * Uses the Elements API to find an element type given the identifying
	 * constant or type id of the element and its container. If element type is
	 * null, request not fulfilled, or command not enabled, the command returned
	 * will be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateElementCommand(EObject containerElement,
			IElementType typeToCreate, Map requestParameters) {
		// Delegates with no containment feature given.
		return getCreateElementCommand(containerElement, typeToCreate,
			requestParameters, null);
	}

	/**
	 * Creates a UML element and adds it to a container feature. Uses the
	 * Elements API to find an element type given the identifying constant or
	 * type id of the element and its container. If element type is null,
	 * request not fulfilled, or error occurs while creating the element, this
	 * returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param monitor
	 *            The progress monitor or null
	 * @return The created UML element or null
	 */
	public static EObject createElement(EObject containerElement,
			IElementType typeToCreate, Map requestParameters,
			EReference containmentFeature, IProgressMonitor monitor) {
		// An abstract EClass cannot be created, so the method returns null before any request is
		// built. A null type throws here rather than returning null.
		if (typeToCreate.getEClass().isAbstract())
			return null;
		// create request
		CreateElementRequest request = new CreateElementRequest(
			MEditingDomain.getInstance(), containerElement, typeToCreate,
			containmentFeature);
		return doElementCreation(request, requestParameters, monitor);
	}

	/**
	 * Returns a command that creates a UML element and adds it to a container
	 * feature. Uses the Elements API to find an element type given the
	 * identifying constant or type id of the element and its container. If
	 * element type is null, request not fulfilled, or command not enabled, the
	 * command returned will be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateElementCommand(EObject containerElement,
			IElementType typeToCreate, Map requestParameters,
			EReference containmentFeature) {
		// create request
		CreateElementRequest request = new CreateElementRequest(
			MEditingDomain.getInstance(), containerElement, typeToCreate,
			containmentFeature);
		// Unlike createElement, this variant has no abstract-type check before the command is
		// built.
		return getEditCommand(request, requestParameters);
	}

	/**
	 * Creates a UML relationship. Uses the Elements API to find an relationship
	 * type given the identifying constant or type id of the element. If
	 * relationship type is null, the request not fulfilled, or error occurs
	 * while creating the element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param monitor
	 *            The progress monitor or null
	 * @return The created UML element or null
	 */
	public static EObject createRelationship(EObject containerElement,
			IElementType typeToCreate, EObject sourceElement,
			EObject targetElement, IProgressMonitor monitor) {
		// Delegates with no parameters, no containment feature and no prompting.
		return createRelationship(containerElement, typeToCreate,
			sourceElement, targetElement, null, null, false, monitor);
	}

	/**
	 * Returns a command that creates a UML relationship. Uses the Elements API
	 * to find a relationship type given the identifying constant or type id of
	 * the element. If relationship type is null, the request not fulfilled, or
	 * command not enabled, the command returned will be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateRelationshipCommand(
			EObject containerElement, IElementType typeToCreate,
			EObject sourceElement, EObject targetElement) {
		// Delegates with no parameters, no containment feature and no prompting.
		return getCreateRelationshipCommand(containerElement, typeToCreate,
			sourceElement, targetElement, null, null, false);
	}

	/**
	 * Creates a UML relationship in a feature of a container. Uses the Elements
	 * API to find an relationship type given the identifying constant or type
	 * id of the element. If relationship type is null, the request not
	 * fulfilled, or error occurs while creating the element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param monitor
	 *            The progress monitor or null
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @return The created UML element or null
	 */
	public static EObject createRelationship(EObject containerElement,
			IElementType typeToCreate, EObject sourceElement,
			EObject targetElement, EReference containmentFeature,
			IProgressMonitor monitor) {
		// Delegates with no parameters and no prompting.
		return createRelationship(containerElement, typeToCreate,
			sourceElement, targetElement, null, containmentFeature, false,
			monitor);
	}

	/**
	 * Returns a command that creates a UML relationship in the feature of a
	 * container. Uses the Elements API to find an relationship type given the
	 * identifying constant or type id of the element. If relationship type is
	 * null, the request not fulfilled, or command not enabled, the command
	 * returned will be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateRelationshipCommand(
			EObject containerElement, IElementType typeToCreate,
			EObject sourceElement, EObject targetElement,
			EReference containmentFeature) {
		// Delegates with no parameters and no prompting.
		return getCreateRelationshipCommand(containerElement, typeToCreate,
			sourceElement, targetElement, null, containmentFeature, false);
	}

	/**
	 * Creates a UML relationship with a parameter map. Uses the Elements API to
	 * find an relationship type given the identifying constant or type id of
	 * the element. If relationship type is null, the request not fulfilled, or
	 * error occurs while creating the element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param monitor
	 *            The progress monitor or null
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The created UML element or null
	 */
	public static EObject createRelationship(EObject containerElement,
			IElementType typeToCreate, EObject sourceElement,
			EObject targetElement, Map requestParameters,
			IProgressMonitor monitor) {
		// Delegates with no containment feature and no prompting.
		return createRelationship(containerElement, typeToCreate,
			sourceElement, targetElement, requestParameters, null, false,
			monitor);
	}

	/**
	 * Returns a command that creates a UML relationship with a parameter map.
	 * Uses the Elements API to find an relationship type given the identifying
	 * constant or type id of the element. If relationship type is null, the
	 * request not fulfilled, or command not enabled, the command returned will
	 * be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateRelationshipCommand(
			EObject containerElement, IElementType typeToCreate,
			EObject sourceElement, EObject targetElement, Map requestParameters) {
		// Delegates with no containment feature and no prompting.
		return getCreateRelationshipCommand(containerElement, typeToCreate,
			sourceElement, targetElement, requestParameters, null, false);
	}

	/**
	 * Creates a UML relationship with a parameter map in a feature of a
	 * container. Uses the Elements API to find an relationship type given the
	 * identifying constant or type id of the element. If relationship type is
	 * null, the request not fulfilled, or error occurs while creating the
	 * element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param monitor
	 *            The progress monitor or null
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The created UML element or null
	 */
	public static EObject createRelationship(EObject containerElement,
			IElementType typeToCreate, EObject sourceElement,
			EObject targetElement, Map requestParameters,
			EReference containmentFeature, IProgressMonitor monitor) {
		// Delegates with prompting turned off.
		return createRelationship(containerElement, typeToCreate,
			sourceElement, targetElement, requestParameters,
			containmentFeature, false, monitor);
	}

	/**
	 * Creates a UML relationship with a parameter map in a feature of a
	 * container. Uses the Elements API to find an relationship type given the
	 * identifying constant or type id of the element. If relationship type is
	 * null, the request not fulfilled, or error occurs while creating the
	 * element, this returns null.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param monitor
	 *            The progress monitor or null
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param prompt
	 *            A hint indicating whether the user should be prompted to
	 *            perform any identifiable actions required for the relationship
	 *            creation. i.e. prompting the user for a name for the
	 *            association class when creating a binary AssociationClass or
	 *            Association to a UMLClass
	 * @return The created UML element or null
	 */
	public static EObject createRelationship(EObject containerElement,
			IElementType typeToCreate, EObject sourceElement,
			EObject targetElement, Map requestParameters,
			EReference containmentFeature, boolean prompt,
			IProgressMonitor monitor) {
		// Same guard as for elements: an abstract relationship type gives null before a request is
		// built.
		if (typeToCreate.getEClass().isAbstract())
			return null;
		// create request
		CreateRelationshipRequest request = new CreateRelationshipRequest(
			MEditingDomain.getInstance(), containerElement, sourceElement,
			targetElement, typeToCreate, containmentFeature);
		// The prompt flag is set on the request before command lookup so the edit helpers can read
		// it.
		request.setPrompt(prompt);
		return doElementCreation(request, requestParameters, monitor);
	}

	/**
	 * Returns a command that creates a UML relationship with a parameter map.
	 * Uses the Elements API to find an relationship type given the identifying
	 * constant or type id of the element. If relationship type is null, the
	 * request not fulfilled, or command not enabled, the command returned will
	 * be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateRelationshipCommand(
			EObject containerElement, IElementType typeToCreate,
			EObject sourceElement, EObject targetElement,
			Map requestParameters, EReference containmentFeature) {
		// Delegates with prompting turned off.
		return getCreateRelationshipCommand(containerElement, typeToCreate,
			sourceElement, targetElement, requestParameters,
			containmentFeature, false);
	}

	/**
	 * Returns a command that creates a UML relationship with a parameter map.
	 * Uses the Elements API to find an relationship type given the identifying
	 * constant or type id of the element. If relationship type is null, the
	 * request not fulfilled, or command not enabled, the command returned will
	 * be unexecutable.
	 * 
	 * @param containerElement
	 *            The container element
	 * @param typeToCreate
	 *            The element type of the UML element to create
	 * @param sourceElement
	 *            The source element of the UML relationship
	 * @param targetElement
	 *            The target element of the UML relationship
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param containmentFeature
	 *            The containment feature to place target element in
	 * @param prompt
	 *            A hint indicating whether the user should be prompted to
	 *            perform any identifiable actions required for the relationship
	 *            creation. i.e. prompting the user for a name for the
	 *            association class when creating a binary AssociationClass or
	 *            Association to a UMLClass
	 * @return The command that will create the UML element
	 */
	public static ICommand getCreateRelationshipCommand(
			EObject containerElement, IElementType typeToCreate,
			EObject sourceElement, EObject targetElement,
			Map requestParameters, EReference containmentFeature, boolean prompt) {
		// Unlike the element-command overloads, this command variant returns null, not an
		// unexecutable command, when the type is abstract.
		if (typeToCreate.getEClass().isAbstract())
			return null;
		// create request
		CreateRelationshipRequest request = new CreateRelationshipRequest(
			MEditingDomain.getInstance(), containerElement, sourceElement,
			targetElement, typeToCreate, containmentFeature);
		// The prompt flag must be set before getEditCommand is called, since the command is built
		// from the request at that point.
		request.setPrompt(prompt);
		return getEditCommand(request, requestParameters);
	}

	/**
	 * Does element creation given a request. Uses the Elements API to find an
	 * element type given the request. If one doesn't exist, this returns null.
	 * 
	 * @param request
	 *            The edit command request
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param monitor
	 *            The progress monitor
	 * 
	 * @return The created object
	 */
	private static EObject doElementCreation(IEditCommandRequest request,
			Map requestParameters, IProgressMonitor monitor) {
		ICommand createTypeCommand = getEditCommand(request, requestParameters);
		// A null or unexecutable command means nothing is run and null is returned.
		if ((createTypeCommand != null) && createTypeCommand.canExecute())
			try {
				// A command that can run is still only executed once the file modification
				// approval returns an OK status; otherwise nothing runs and null is returned.
				if (FileModificationUtil.approveFileModification(
					createTypeCommand).isOK()) {
					createTypeCommand.execute(monitor, null);
					CommandResult result = createTypeCommand
						.getCommandResult();
					// Execution counts as a success only if a result exists and its status is OK.
					if ((result != null) && result.getStatus().isOK()) {
						Object returnValue = result.getReturnValue();
						// Only a return value that is an EObject is passed back; any other value,
						// or null, gives null even after the command ran.
						if (returnValue instanceof EObject)
							return (EObject) returnValue;
					}
				}
			} catch (ExecutionException e) {
				// An execution failure is logged rather than rethrown, and the method falls
				// through to return null.
				Log.error(UMLTypePlugin.getDefault(), IStatus.ERROR, e
					.getLocalizedMessage(), e);
			}
		// Reached on every path that is not a success: no command, a command that cannot run,
		// approval refused, a non-OK status, a return value that is not an EObject, or an
		// exception.
		return null;
	}

	/**
	 * Returns an edit command from a request. Uses the Elements API to find an
	 * element type given the request. If one doesn't exist, this returns null.
	 * 
	 * @param request
	 *            The edit command request
	 * @param requestParameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The edit command from the request
	 */
	private static ICommand getEditCommand(IEditCommandRequest request,
			Map requestParameters) {
		if (requestParameters == null)
			requestParameters = new HashMap();
		// Every request built by this class carries this flag, whether it creates, sets, moves or
		// destroys, so the edit helpers of the registered element types take part in building the
		// command.
		requestParameters.put("USE_EDIT_HELPERS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		// Parameters are attached before the element type is looked up, so the command that type
		// returns already sees the caller's entries and the flag.
		request.addParameters(requestParameters);
		// prepare getting edit command from registered element types
		IElementType containerElementType = ElementTypeRegistry.getInstance()
			.getElementType(request.getEditHelperContext());
		// if an element type was found, return the command it creates for the
		// request; otherwise, return null
		if (containerElementType != null)
			return containerElementType.getEditCommand(request);
		// No element type is registered for the request's edit helper context, so there is no
		// command; callers that execute treat this null the same as a command that cannot run.
		return null;
	}

	/**
	 * Sets the value of a feature in a UML element. Uses the Elements API to
	 * find an edit command given the feature. If edit command is null, element
	 * is not modelable, or error occurs while setting the feature value, this
	 * returns false.
	 * 
	 * @param element
	 *            The UML element to set the value on
	 * @param newValue
	 *            The new value
	 * @param settingFeature
	 *            The feature to set
	 * @param monitor
	 *            The progress monitor or null
	 * @return True if successful, false otherwise
	 */
	public static boolean setValue(EObject element, Object newValue,
			EReference settingFeature, Map requestParameters,
			IProgressMonitor monitor) {
		ICommand setCommand = getSetValueCommand(element, newValue,
			settingFeature, requestParameters);
		if ((setCommand != null) && setCommand.canExecute())
			try {
				if (FileModificationUtil.approveFileModification(setCommand)
					.isOK()) {
					// The command runs only if it is not null, can execute, and its file
					// modification approval returns an OK status.
					setCommand.execute(monitor, null);
					CommandResult result = setCommand.getCommandResult();
					// True only when a result exists and its status is OK; a missing result counts
					// as failure even if execution did not throw.
					if ((result != null) && result.getStatus().isOK())
						return true;
				}
			} catch (ExecutionException e) {
				// An execution failure is logged and reported as false rather than rethrown.
				Log.error(UMLTypePlugin.getDefault(), IStatus.ERROR, e
					.getLocalizedMessage(), e);
			}
		return false;
	}

	/**
	 * Returns a command that sets the value of a feature in a UML element. Uses
	 * the Elements API to find an edit command given the feature. If edit
	 * command is null or element is not modelable, the edit command returned
	 * will be unexecutable.
	 * 
	 * @param element
	 *            The UML element to set the value on
	 * @param newValue
	 *            The new value
	 * @param settingFeature
	 *            The feature to set
	 * @return The command that will set the value of the feature
	 */
	public static ICommand getSetValueCommand(EObject element,
			Object newValue, EReference settingFeature, Map requestParameters) {
		SetRequest setRequest = new SetRequest(MEditingDomain.getInstance(),
			element, settingFeature, newValue);
		// The set request goes through the same lookup, so the caller's map, if given, also gains
		// the "USE_EDIT_HELPERS" entry.
		return getEditCommand(setRequest, requestParameters);
	}

	/**
	 * Sets the value of a attribute in a UML element. Uses the Elements API to
	 * find an edit command given the feature. If edit command is null, element
	 * is not modelable, or error occurs while setting the feature value, this
	 * returns false.
	 * 
	 * @param element
	 *            The UML element to set the value on
	 * @param newValue
	 *            The new value
	 * @param settingAttribute
	 *            The attribute to set
	 * @param monitor
	 *            The progress monitor or null
	 * @return True if successful, false otherwise
	 */
	public static boolean setAttributeValue(EObject element, Object newValue,
			EAttribute settingAttribute, Map requestParameters,
			IProgressMonitor monitor) {
		ICommand setCommand = getSetAttributeValueCommand(element, newValue,
			settingAttribute, requestParameters);
		if ((setCommand != null) && setCommand.canExecute())
			try {
				if (FileModificationUtil.approveFileModification(setCommand)
					.isOK()) {
					// The same execution and approval rules as setValue, applied to an attribute
					// instead of a reference.
					setCommand.execute(monitor, null);
					CommandResult result = setCommand.getCommandResult();
					if ((result != null) && result.getStatus().isOK())
						return true;
				}
			} catch (ExecutionException e) {
				Log.error(UMLTypePlugin.getDefault(), IStatus.ERROR, e
					.getLocalizedMessage(), e);
			}
		return false;
	}

	/**
	 * Returns a command that sets the value of a attribute in a UML element.
	 * Uses the Elements API to find an edit command given the feature. If edit
	 * command is null or element is not modelable, the edit command returned
	 * will be unexecutable.
	 * 
	 * @param element
	 *            The UML element to set the value on
	 * @param newValue
	 *            The new value
	 * @param settingAttribute
	 *            The feature to set
	 * @return The command that will set the value of the feature
	 */
	private static ICommand getSetAttributeValueCommand(EObject element,
			Object newValue, EAttribute settingAttribute, Map requestParameters) {
		SetRequest setRequest = new SetRequest(MEditingDomain.getInstance(),
			element, settingAttribute, newValue);
		// The same lookup as for references; the caller's map, if given, gains the flag as well.
		return getEditCommand(setRequest, requestParameters);
	}

	/**
	 * Returns a command that moves a UML element from one container to another.
	 * Uses the Elements API to find an edit command given the feature. If edit
	 * command is null or element is not modelable, the edit command returned
	 * will be unexecutable.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementToMove
	 *            The UML element to move
	 * @return The command that will move the UML element from one container to
	 *         another
	 */
	public static ICommand getMoveElementCommand(EObject targetContainer,
			EReference targetFeature, EObject elementToMove) {
		return getMoveElementCommand(targetContainer, targetFeature,
			elementToMove, null);
	}

	/**
	 * Returns a command that moves a UML element from one container to another.
	 * Uses the Elements API to find an edit command given the feature. If edit
	 * command is null or element is not modelable, the edit command returned
	 * will be unexecutable.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementToMove
	 *            The UML element to move
	 * @param parameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The command that will move the UML element from one container to
	 *         another
	 */
	public static ICommand getMoveElementCommand(EObject targetContainer,
			EReference targetFeature, EObject elementToMove, Map parameters) {
		// The single element is wrapped in a one-entry list, so it always takes the single-element
		// branch of the list overload.
		return getMoveElementsCommand(targetContainer, targetFeature, Collections
			.singletonList(elementToMove), parameters);
	}

	/**
	 * Returns a command that moves a collection of UML elements from one
	 * container to another. Uses the Elements API to find an edit command given
	 * the feature. If edit command is null or element is not modelable, the
	 * edit command returned will be unexecutable.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementsToMove
	 *            The collection of UML elements to move
	 * @return The command that will move the collection of UML elements from
	 *         one container to another
	 */
	public static ICommand getMoveElementsCommand(EObject targetContainer,
			EReference targetFeature, List elementsToMove) {
		// Delegates with no parameters.
		return getMoveElementsCommand(targetContainer, targetFeature,
			elementsToMove, null);
	}

	/**
	 * Returns a command that moves a collection of UML elements from one
	 * container to another. Uses the Elements API to find an edit command given
	 * the feature. If edit command is null or element is not modelable, the
	 * edit command returned will be unexecutable.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementsToMove
	 *            The collection of UML elements to move
	 * @param parameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The command that will move the collection of UML elements from
	 *         one container to another
	 */
	public static ICommand getMoveElementsCommand(EObject targetContainer,
			EReference targetFeature, List elementsToMove, Map parameters) {
		MoveRequest request;
		// Any size other than one, including an empty list, goes through the map form of the
		// request, with every element mapped to the same target feature. Duplicate entries in the
		// list collapse to a single key in the map.
		if (elementsToMove.size() != 1) {
			Map elementsToMoveMap = new HashMap();
			for (Iterator iter = elementsToMove.iterator(); iter.hasNext();)
				elementsToMoveMap.put(iter.next(), targetFeature);
			request = new MoveRequest(MEditingDomain.getInstance(),
				targetContainer, elementsToMoveMap);
		} else
			request = new MoveRequest(MEditingDomain.getInstance(),
				targetContainer, targetFeature, (EObject) elementsToMove.get(0));
		return getEditCommand(request, parameters);
	}

	/**
	 * Performs an operation that moves a UML element from one container to
	 * another. Uses the Elements API to find an edit command given the feature.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementToMove
	 *            The UML element to move
	 * @param monitor
	 *            The Progress monitor
	 * @return True if successful, false otherwise
	 */
	public static boolean moveElement(EObject targetContainer,
			EReference targetFeature, EObject elementToMove,
			IProgressMonitor monitor) {
		// Success means execute returned a result with an OK status; a missing command, refused
		// approval, a non-OK status or an exception all give false.
		if (execute(getMoveElementCommand(targetContainer, targetFeature,
			elementToMove), monitor) != null)
			return true;
		return false;
	}

	/**
	 * Performs an operation that moves a UML element from one container to
	 * another. Uses the Elements API to find an edit command given the feature.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementToMove
	 *            The UML element to move
	 * @param parameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param monitor
	 *            The Progress monitor
	 * @return True if successful, false otherwise
	 */
	public static boolean moveElement(EObject targetContainer,
			EReference targetFeature, EObject elementToMove, Map parameters,
			IProgressMonitor monitor) {
		if (execute(getMoveElementCommand(targetContainer, targetFeature,
			elementToMove, parameters), monitor) != null)
			return true;
		return false;
	}

	/**
	 * Performs an operation that moves a collection of UML elements from one
	 * container to another. Uses the Elements API to find an edit command given
	 * the feature.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementsToMove
	 *            The collection of UML elements to move
	 * @param monitor
	 *            The Progress monitor
	 * @return True if successful, false otherwise
	 */
	public static boolean moveElements(EObject targetContainer,
			EReference targetFeature, List elementsToMove,
			IProgressMonitor monitor) {
		if (execute(getMoveElementsCommand(targetContainer, targetFeature,
			elementsToMove), monitor) != null)
			return true;
		return false;
	}

	/**
	 * Performs an operation that moves a collection of UML elements from one
	 * container to another. Uses the Elements API to find an edit command given
	 * the feature.
	 * 
	 * @param targetContainer
	 *            The target container
	 * @param targetFeature
	 *            The target feature
	 * @param elementsToMove
	 *            The collection of UML elements to move
	 * @param parameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param monitor
	 *            The Progress monitor
	 * @return True if successful, false otherwise
	 */
	public static boolean moveElements(EObject targetContainer,
			EReference targetFeature, List elementsToMove, Map parameters,
			IProgressMonitor monitor) {
		if (execute(getMoveElementsCommand(targetContainer, targetFeature,
			elementsToMove, parameters), monitor) != null)
			return true;
		return false;
	}

	/**
	 * Returns a command that destroys a UML element. Uses the Elements API to
	 * find an edit command given the feature. If edit command is null or
	 * element is not modelable, the edit command returned will be
	 * unexecutable.
	 * 
	 * @param elementToDestroy
	 *            The UML element to destroy
	 * @return The command that will destroy the element
	 */
	public static ICommand getDestroyElementCommand(EObject elementToDestroy) {
		// Delegates with no parameters.
		return getDestroyElementCommand(elementToDestroy, null);
	}

	/**
	 * Returns a command that destroys a UML element. Uses the Elements API to
	 * find an edit command given the feature. If edit command is null or
	 * element is not modelable, the edit command returned will be
	 * unexecutable.
	 * 
	 * @param elementToDestroy
	 *            The UML element to destroy
	 * @param parameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @return The command that will destroy the element
	 */
	public static ICommand getDestroyElementCommand(EObject elementToDestroy,
			Map parameters) {
		// The final false is passed to the destroy request as built here; any other behaviour
		// comes from the edit helpers.
		DestroyElementRequest req = new DestroyElementRequest(MEditingDomain
			.getInstance(), elementToDestroy, false);
		return getEditCommand(req, parameters);
	}

	/**
	 * Performs the operation that destroys a UML element. Uses the Elements API
	 * to find an edit command given the feature.
	 * 
	 * @param elementToDestroy
	 *            The UML element to destroy
	 * @param monitor
	 *            The progress monitor
	 * @return True if successful, false otherwise
	 */
	public static boolean destroyElement(EObject elementToDestroy,
			IProgressMonitor monitor) {
		// True only when the destroy command ran with an OK result; a null command, refused
		// approval or a failure gives false.
		if (execute(getDestroyElementCommand(elementToDestroy), monitor) != null)
			return true;
		return false;
	}

	/**
	 * Performs the operation that destroys a UML element. Uses the Elements API
	 * to find an edit command given the feature.
	 * 
	 * @param elementToDestroy
	 *            The UML element to destroy
	 * @param parameters
	 *            The parameter map describing the information regarding the
	 *            creation of the object
	 * @param monitor
	 *            The progress monitor
	 * @return True if successful, false otherwise
	 */
	public static boolean destroyElement(EObject elementToDestroy,
			Map parameters, IProgressMonitor monitor) {
		if (execute(getDestroyElementCommand(elementToDestroy, parameters),
			monitor) != null)
			return true;
		return false;
	}

	/**
	 * Returns a command that performs an operation on a UML element. This
	 * command is derived from the edit helper advice for the request. Uses the
	 * Elements API to find an edit command given the feature. If edit command
	 * is null or element is not modelable, the edit command returned will be
	 * unexecutable.
	 * 
	 * @param request
	 *            The request that will modify the element in some way
	 * @return The command that will modify the element.
	 */
	public static ICommand getEditElementCommand(IEditCommandRequest request) {
		// No extra parameters are given, but getEditCommand still adds the "USE_EDIT_HELPERS" flag
		// to the request.
		return getEditCommand(request, null);
	}

	/**
	 * Returns the result of a UML element operation after executing the
	 * command. If the command is null, cannot be executed, is not approved or
	 * does not complete with an OK status, this returns null.
	 * 
	 * @param command
	 *            The command that will execute and modify the element
	 * @param monitor
	 *            The progress monitor to execute the command
	 * @return The result of the command
	 */
	private static CommandResult execute(ICommand command,
			IProgressMonitor monitor) {
		CommandResult result = null;
		if ((command != null) && command.canExecute()) {
			try {
				if (FileModificationUtil.approveFileModification(command)
					.isOK()) {
					// Runs only after the approval check has passed; a command that cannot run, or
					// whose approval is refused, leaves the result null.
					command.execute(monitor, null);
					result = command.getCommandResult();
					// A result whose status is not OK is dropped, so callers only ever see null or
					// a result with an OK status.
					if ((result != null) && !result.getStatus().isOK())
						result = null;
				}
			} catch (ExecutionException e) {
				// Failures are logged and reported as a null result, so the boolean wrappers
				// return false and no exception reaches the caller.
				Log.error(UMLTypePlugin.getDefault(), IStatus.ERROR, e
					.getLocalizedMessage(), e);
			}
		}
		// Null unless the command ran and returned an OK result. A command that ran but produced
		// no CommandResult also gives null.
		return result;
	}
}
