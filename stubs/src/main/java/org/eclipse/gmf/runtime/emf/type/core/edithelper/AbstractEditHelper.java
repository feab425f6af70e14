/*
 * Stand-in for GMF runtime's AbstractEditHelper: composes the command for a request from the advice
 * that applies to the request's edit-helper context and the helper's own "instead" hooks.
 */
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.ICompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.MoveElementsCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Base of the edit helpers. getEditCommand asks the advice to configure and approve the request,
 * then composes the advice's before-commands, the helper's own command for the kind of request and
 * the advice's after-commands. A command that cannot execute is returned at once (a veto).
 */
public abstract class AbstractEditHelper
		implements IEditHelper {

	/** EClass to the containment feature used when a create request names none. */
	private final Map defaultContainmentFeatures = new HashMap();

	public AbstractEditHelper() {
		super();
	}

	public ICommand getEditCommand(IEditCommandRequest req) {
		IEditHelperAdvice[] advice = ElementTypeRegistry.getInstance().getEditHelperAdvice(req.getEditHelperContext());

		for (int i = 0; i < advice.length; i++) {
			advice[i].configureRequest(req);
		}
		configureRequest(req);

		for (int i = 0; i < advice.length; i++) {
			if (!advice[i].approveRequest(req)) {
				return null;
			}
		}
		if (!approveRequest(req)) {
			return null;
		}

		ICompositeCommand command = createCommand(req);
		boolean empty = true;

		for (int i = 0; i < advice.length; i++) {
			ICommand before = advice[i].getBeforeEditCommand(req);
			if (before != null) {
				if (!before.canExecute()) {
					return before;
				}
				command.add(before);
				empty = false;
			}
		}

		if (!Boolean.TRUE.equals(req.getParameter(IEditCommandRequest.REPLACE_DEFAULT_PARAMETER))) {
			ICommand instead = getInsteadCommand(req);
			if (instead != null) {
				if (!instead.canExecute()) {
					return instead;
				}
				command.add(instead);
				empty = false;
			}
		}

		for (int i = 0; i < advice.length; i++) {
			ICommand after = advice[i].getAfterEditCommand(req);
			if (after != null) {
				if (!after.canExecute()) {
					return after;
				}
				command.add(after);
				empty = false;
			}
		}

		return empty ? null : command.reduce();
	}

	/**
	 * Lets the helper add to the request before any command is built; does nothing.
	 */
	protected void configureRequest(IEditCommandRequest req) {
		// nothing to add
	}

	/**
	 * @return true; false refuses the request
	 */
	protected boolean approveRequest(IEditCommandRequest req) {
		return true;
	}

	/**
	 * @return an empty composite labelled like the request
	 */
	protected ICompositeCommand createCommand(IEditCommandRequest req) {
		return new CompositeCommand(req.getLabel());
	}

	/**
	 * The helper's own command, chosen by the kind of request.
	 */
	private ICommand getInsteadCommand(IEditCommandRequest req) {
		if (req instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest) req;
			if (createRequest.getContainmentFeature() == null && createRequest.getElementType() != null) {
				EReference feature = getDefaultContainmentFeature(createRequest.getElementType().getEClass());
				if (feature != null) {
					createRequest.setContainmentFeature(feature);
				}
			}
			if (req instanceof CreateRelationshipRequest) {
				return getCreateRelationshipCommand((CreateRelationshipRequest) req);
			}
			return getCreateCommand(createRequest);
		} else if (req instanceof ConfigureRequest) {
			return getConfigureCommand((ConfigureRequest) req);
		} else if (req instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) req);
		} else if (req instanceof DestroyDependentsRequest) {
			return getDestroyDependentsCommand((DestroyDependentsRequest) req);
		} else if (req instanceof DuplicateElementsRequest) {
			return getDuplicateCommand((DuplicateElementsRequest) req);
		} else if (req instanceof GetEditContextRequest) {
			return getEditContextCommand((GetEditContextRequest) req);
		} else if (req instanceof MoveRequest) {
			return getMoveCommand((MoveRequest) req);
		} else if (req instanceof ReorientReferenceRelationshipRequest) {
			return getReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest) req);
		} else if (req instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) req);
		} else if (req instanceof SetRequest) {
			return getSetCommand((SetRequest) req);
		}
		return null;
	}

	/**
	 * The default containment feature registered for the EClass, else for its nearest supertype.
	 */
	private EReference getDefaultContainmentFeature(EClass eClass) {
		Map features = getDefaultContainmentFeatures();
		if (eClass == null || features.isEmpty()) {
			return null;
		}
		Set<EClass> level = new LinkedHashSet<EClass>();
		level.add(eClass);
		while (!level.isEmpty()) {
			Set<EClass> next = new LinkedHashSet<EClass>();
			for (EClass each : level) {
				Object feature = features.get(each);
				if (feature instanceof EReference) {
					return (EReference) feature;
				}
				next.addAll(each.getESuperTypes());
			}
			level = next;
		}
		return null;
	}

	/**
	 * @return the mutable map EClass to EReference used for create requests without a feature
	 */
	protected Map getDefaultContainmentFeatures() {
		return defaultContainmentFeatures;
	}

	/**
	 * Answers the registered element types whose EClass fits the type of the feature.
	 */
	public List getContainedValues(EObject eContainer, EReference feature) {
		List result = new ArrayList();
		EClass featureType = feature.getEReferenceType();
		IElementType[] types = ElementTypeRegistry.getInstance().getElementTypes((IClientContext) null);
		for (int i = 0; i < types.length; i++) {
			EClass eClass = types[i].getEClass();
			if (eClass != null && featureType.isSuperTypeOf(eClass)) {
				result.add(types[i]);
			}
		}
		return result;
	}

	protected ICommand getCreateCommand(CreateElementRequest req) {
		return new CreateElementCommand(req);
	}

	/**
	 * @return IdentityCommand.INSTANCE when exactly one end is missing (the request is not complete
	 *         yet), otherwise a CreateRelationshipCommand
	 */
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if ((req.getSource() == null) != (req.getTarget() == null)) {
			return IdentityCommand.INSTANCE;
		}
		return new CreateRelationshipCommand(req);
	}

	protected ICommand getConfigureCommand(ConfigureRequest req) {
		return null;
	}

	protected ICommand getSetCommand(SetRequest req) {
		return new SetValueCommand(req);
	}

	protected ICommand getMoveCommand(MoveRequest req) {
		return new MoveElementsCommand(req);
	}

	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		return new GetEditContextCommand(req);
	}

	/**
	 * Destroys the children (each through the type of its context, reusing the request), then the
	 * element, then its dependents (through one DestroyDependentsRequest shared by the whole
	 * operation and kept in the request parameters).
	 */
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		EObject element = req.getElementToDestroy();
		if (element == null) {
			return null;
		}
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		if (req.getParameter(DestroyElementRequest.INITIAL_ELEMENT_TO_DESTROY_PARAMETER) == null) {
			req.setParameter(DestroyElementRequest.INITIAL_ELEMENT_TO_DESTROY_PARAMETER, element);
		}
		DestroyDependentsRequest dependentsRequest = (DestroyDependentsRequest) req
			.getParameter(DestroyElementRequest.DESTROY_DEPENDENTS_REQUEST_PARAMETER);
		if (dependentsRequest == null) {
			dependentsRequest = new DestroyDependentsRequest(req.getEditingDomain(), element, req
				.isConfirmationRequired());
			dependentsRequest.setClientContext(req.getClientContext());
			dependentsRequest.addParameters(req.getParameters());
			dependentsRequest.setParameter(DestroyElementRequest.DESTROY_DEPENDENTS_REQUEST_PARAMETER,
				dependentsRequest);
			req.setParameter(DestroyElementRequest.DESTROY_DEPENDENTS_REQUEST_PARAMETER, dependentsRequest);
		}

		ICompositeCommand command = createCommand(req);
		boolean empty = true;

		List children = new ArrayList(element.eContents());
		try {
			for (int i = 0; i < children.size(); i++) {
				EObject child = (EObject) children.get(i);
				if (dependentsRequest.getDependentElementsToDestroy().contains(child)) {
					continue;
				}
				req.setElementToDestroy(child);
				IElementType type = registry.getElementType(req.getEditHelperContext());
				ICommand childCommand = type == null ? null : type.getEditCommand(req);
				if (childCommand != null) {
					command.add(childCommand);
					empty = false;
				}
			}
		} finally {
			req.setElementToDestroy(element);
		}

		ICommand basic = getBasicDestroyElementCommand(req);
		if (basic != null) {
			command.add(basic);
			empty = false;
		}

		EObject previous = dependentsRequest.getElementToDestroy();
		dependentsRequest.setElementToDestroy(element);
		try {
			IElementType type = registry.getElementType(dependentsRequest.getEditHelperContext());
			ICommand dependents = type == null ? null : type.getEditCommand(dependentsRequest);
			if (dependents != null) {
				command.add(dependents);
				empty = false;
			}
		} finally {
			dependentsRequest.setElementToDestroy(previous);
		}

		return empty ? null : command.reduce();
	}

	protected ICommand getBasicDestroyElementCommand(DestroyElementRequest req) {
		return new DestroyElementCommand(req);
	}

	protected ICommand getDestroyDependentsCommand(DestroyDependentsRequest req) {
		return null;
	}

	protected ICommand getDuplicateCommand(DuplicateElementsRequest req) {
		return null;
	}

	protected ICommand getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		return null;
	}

	protected ICommand getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		return null;
	}
}
