/*
 * Stand-in for GMF runtime's AbstractEditHelperAdvice: advice that dispatches on the request class to
 * protected hooks, all answering null by default.
 */
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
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
 * Advice with no behaviour of its own; subclasses override the hooks they need.
 */
public abstract class AbstractEditHelperAdvice
		implements IEditHelperAdvice {

	public AbstractEditHelperAdvice() {
		super();
	}

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			return getBeforeCreateRelationshipCommand((CreateRelationshipRequest) request);
		} else if (request instanceof CreateElementRequest) {
			return getBeforeCreateCommand((CreateElementRequest) request);
		} else if (request instanceof ConfigureRequest) {
			return getBeforeConfigureCommand((ConfigureRequest) request);
		} else if (request instanceof DestroyElementRequest) {
			return getBeforeDestroyElementCommand((DestroyElementRequest) request);
		} else if (request instanceof DestroyDependentsRequest) {
			return getBeforeDestroyDependentsCommand((DestroyDependentsRequest) request);
		} else if (request instanceof DuplicateElementsRequest) {
			return getBeforeDuplicateCommand((DuplicateElementsRequest) request);
		} else if (request instanceof GetEditContextRequest) {
			return getBeforeEditContextCommand((GetEditContextRequest) request);
		} else if (request instanceof MoveRequest) {
			return getBeforeMoveCommand((MoveRequest) request);
		} else if (request instanceof ReorientReferenceRelationshipRequest) {
			return getBeforeReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest) request);
		} else if (request instanceof ReorientRelationshipRequest) {
			return getBeforeReorientRelationshipCommand((ReorientRelationshipRequest) request);
		} else if (request instanceof SetRequest) {
			return getBeforeSetCommand((SetRequest) request);
		}
		return null;
	}

	/**
	 * A DestroyDependentsRequest has no branch here, so it falls through to null, while the
	 * before-side above dispatches it; GMF's own AbstractEditHelperAdvice also passes that request
	 * to a getAfterDestroyDependentsCommand hook, which this stub does not have.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			return getAfterCreateRelationshipCommand((CreateRelationshipRequest) request);
		} else if (request instanceof CreateElementRequest) {
			return getAfterCreateCommand((CreateElementRequest) request);
		} else if (request instanceof ConfigureRequest) {
			return getAfterConfigureCommand((ConfigureRequest) request);
		} else if (request instanceof DestroyElementRequest) {
			return getAfterDestroyElementCommand((DestroyElementRequest) request);
		} else if (request instanceof DuplicateElementsRequest) {
			return getAfterDuplicateCommand((DuplicateElementsRequest) request);
		} else if (request instanceof GetEditContextRequest) {
			return getAfterEditContextCommand((GetEditContextRequest) request);
		} else if (request instanceof MoveRequest) {
			return getAfterMoveCommand((MoveRequest) request);
		} else if (request instanceof ReorientReferenceRelationshipRequest) {
			return getAfterReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest) request);
		} else if (request instanceof ReorientRelationshipRequest) {
			return getAfterReorientRelationshipCommand((ReorientRelationshipRequest) request);
		} else if (request instanceof SetRequest) {
			return getAfterSetCommand((SetRequest) request);
		}
		return null;
	}

	/**
	 * Does nothing.
	 */
	public void configureRequest(IEditCommandRequest request) {
		// nothing to add
	}

	/**
	 * @return true
	 */
	public boolean approveRequest(IEditCommandRequest request) {
		return true;
	}

	protected ICommand getBeforeCreateCommand(CreateElementRequest request) {
		return null;
	}

	protected ICommand getAfterCreateCommand(CreateElementRequest request) {
		return null;
	}

	protected ICommand getBeforeCreateRelationshipCommand(CreateRelationshipRequest request) {
		return null;
	}

	protected ICommand getAfterCreateRelationshipCommand(CreateRelationshipRequest request) {
		return null;
	}

	protected ICommand getBeforeConfigureCommand(ConfigureRequest request) {
		return null;
	}

	protected ICommand getAfterConfigureCommand(ConfigureRequest request) {
		return null;
	}

	protected ICommand getBeforeDestroyElementCommand(DestroyElementRequest request) {
		return null;
	}

	protected ICommand getAfterDestroyElementCommand(DestroyElementRequest request) {
		return null;
	}

	protected ICommand getBeforeDestroyDependentsCommand(DestroyDependentsRequest request) {
		return null;
	}

	protected ICommand getBeforeDuplicateCommand(DuplicateElementsRequest request) {
		return null;
	}

	protected ICommand getAfterDuplicateCommand(DuplicateElementsRequest request) {
		return null;
	}

	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		return null;
	}

	protected ICommand getAfterEditContextCommand(GetEditContextRequest request) {
		return null;
	}

	protected ICommand getBeforeMoveCommand(MoveRequest request) {
		return null;
	}

	protected ICommand getAfterMoveCommand(MoveRequest request) {
		return null;
	}

	protected ICommand getBeforeReorientRelationshipCommand(ReorientRelationshipRequest request) {
		return null;
	}

	protected ICommand getAfterReorientRelationshipCommand(ReorientRelationshipRequest request) {
		return null;
	}

	protected ICommand getBeforeReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest request) {
		return null;
	}

	protected ICommand getAfterReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest request) {
		return null;
	}

	protected ICommand getBeforeSetCommand(SetRequest request) {
		return null;
	}

	protected ICommand getAfterSetCommand(SetRequest request) {
		return null;
	}
}
