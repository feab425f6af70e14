/*
 * Decides where pseudostates may be created and sets their kind. canCreatePseudostate holds
 * placement rules for each kind in regions, state machines and states. For a create request,
 * getCreationEditContext picks a region, a state machine, or the enclosing state machine for entry
 * and exit points. If it finds nothing, getEditContextCommand returns a command that creates a
 * state machine under the container and uses its first region. Configuration applies the kind from
 * the request's kind parameter.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.redefinition.Redefinition;
import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

public class PseudostateEditHelper
		extends ElementEditHelper {

	public static boolean canCreatePseudostate(EObject container,
			PseudostateKind pKind) {
		if (container instanceof Region) {
			Region region = (Region) container;

			switch (pKind.getValue()) {
				// A region may hold at most one initial pseudostate, so asking for a second one
				// returns false.
				case PseudostateKind.INITIAL :
					for (Iterator iRegionChild = region.getSubvertices()
						.iterator(); iRegionChild.hasNext();) {
						PseudostateKind regionChildKind = getPseudostateKind((Vertex) iRegionChild
							.next());
						if (regionChildKind == pKind) {
							return false;
						}
					}
					return true;

				case PseudostateKind.SHALLOW_HISTORY :
				case PseudostateKind.DEEP_HISTORY :
					// History pseudostates need a region owned directly by a State, compared by
					// exact metaclass so subclasses of State do not qualify. A region may hold at
					// most one of each history kind.
					if (region.eContainer().eClass() == UMLPackage.Literals.STATE) {
						for (Iterator iRegionChild = region.getSubvertices()
							.iterator(); iRegionChild.hasNext();) {
							PseudostateKind regionChildKind = getPseudostateKind((Vertex) iRegionChild
								.next());
							if (regionChildKind == pKind) {
								return false;
							}
						}
						return true;
					}
					return false;

				case PseudostateKind.JOIN :
				case PseudostateKind.FORK :
				case PseudostateKind.JUNCTION :
				case PseudostateKind.CHOICE :
				case PseudostateKind.TERMINATE :
					return true;

				case PseudostateKind.ENTRY_POINT :
				case PseudostateKind.EXIT_POINT :
					// Entry and exit points are allowed only in a region whose owner's metaclass
					// is exactly StateMachine.
					return region.eContainer().eClass() == UMLPackage.Literals.STATE_MACHINE;

				default :
			}
			// Kinds that reach the default case are refused.
			return false;
		}

		if (!(container instanceof StateMachine || container instanceof State)) {
			return false;
		}

		// Outside a region, a state machine or a state accepts only entry and exit points.
		return PseudostateKind.ENTRY_POINT_LITERAL.equals(pKind)
			|| PseudostateKind.EXIT_POINT_LITERAL.equals(pKind);
	}

	private static PseudostateKind getPseudostateKind(EObject eObject) {
		// The exact-class check returns null for states and other vertices, so they never match a
		// pseudostate kind in the loops above.
		if (eObject.eClass() == UMLPackage.Literals.PSEUDOSTATE) {
			return ((Pseudostate) eObject).getKind();
		}
		return null;
	}

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		EObject owner = createRequest.getContainer();
		if (owner instanceof Region || owner instanceof StateMachine) {
			return owner;
		}
		if (owner instanceof State) {
			PseudostateKind kind =
				(PseudostateKind) createRequest
					.getParameter("uml.pseudostate.kind"); //$NON-NLS-1$
			// Entry and exit points requested on a state go to the enclosing state machine, not to
			// a region.
			if (PseudostateKind.ENTRY_POINT_LITERAL == kind
				|| PseudostateKind.EXIT_POINT_LITERAL == kind) {
				return StateMachineUtil.findStateMachine(owner);
			}
		}
		// Every other case uses the region StateMachineUtil.findRegion picks with the redefinition
		// context hint. A null result makes getEditContextCommand create a state machine.
		return StateMachineUtil.findRegion(owner,
			Redefinition.getContextHint(createRequest.getParameters()));
	}

	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		GetEditContextCommand result = null;
		// Requests that are not create requests get a null command.
		if (req.getEditCommandRequest() instanceof CreateElementRequest) {
			CreateElementRequest createRequest =
				(CreateElementRequest) req.getEditCommandRequest();
			final EObject owner = createRequest.getContainer();

			Object editContext = getCreationEditContext(createRequest);
			if (editContext != null) {
				result = new GetEditContextCommand(req);
				result.setEditContext(editContext);
			} else {
				// no region found: create a state machine and use its first region
				result = new GetEditContextCommand(req) {

					protected CommandResult doExecuteWithResult(
							IProgressMonitor monitor,
							IAdaptable info)
							throws ExecutionException {
						StateMachine stateMachine =
							(StateMachine) UMLElementFactory
								.createElement(owner, UMLElementTypes.STATE_MACHINE, monitor);
						// If the factory creates nothing, the edit-context step is cancelled.
						if (stateMachine == null) {
							return CommandResult.newCancelledCommandResult();
						}

						// This assumes the new state machine already has at least one region.
						Region region = stateMachine.getRegions().get(0);
						setEditContext(region);

						return CommandResult.newOKCommandResult(region);
					}
				};
				// Until the command runs, the edit context is the region element type, not a
				// region; running it replaces that with the created region.
				result.setEditContext(UMLElementTypes.REGION);
			}
		}
		return result;
	}

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info)
					throws ExecutionException {
				Pseudostate pseudostate = (Pseudostate) req.getElementToConfigure();
				PseudostateKind kind =
					(PseudostateKind) req.getParameter("uml.pseudostate.kind"); //$NON-NLS-1$
				// Without the kind parameter, the pseudostate keeps the kind it already has.
				if (kind != null) {
					pseudostate.setKind(kind);
				}

				return CommandResult.newOKCommandResult();
			}
		};
	}
}
