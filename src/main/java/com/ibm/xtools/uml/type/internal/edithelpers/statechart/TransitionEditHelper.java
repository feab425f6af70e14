package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.Debug;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefRegionUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefStateMachineUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefStateUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefTransitionUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefVertexUtil;
import com.ibm.xtools.uml.msl.internal.util.UMLStateUtil;
import com.ibm.xtools.uml.redefinition.Redefinition;
import com.ibm.xtools.uml.redefinition.TransitionRedefinition;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.ConnectionPointReference;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.TransitionKind;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

/**
 * Edit helper for transitions
 */
public class TransitionEditHelper
	extends ElementEditHelper
{

	/**
	 * Constructor
	 */
	public TransitionEditHelper() {
		super();
		
		// Default containment features for effects, owned rules and triggers of a transition
		getDefaultContainmentFeatures().put(UMLPackage.Literals.ACTIVITY, UMLPackage.Literals.TRANSITION__EFFECT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.CONSTRAINT, UMLPackage.Literals.NAMESPACE__OWNED_RULE);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.TRIGGER, UMLPackage.Literals.TRANSITION__TRIGGER);
	}
	
	/**
	 * Returns the containing region for the given transition vertex.
	 * 
	 * @param vertex
	 *            The transition vertex to consider
	 * 
	 * @return The containing region of the vertex.
	 */
	public static Region getContainingRegion(Vertex vertex) {
		// Look up the nearest enclosing region first. Entry and exit points owned directly by a
		// state machine have no region ancestor, so for those the first local region of the
		// machine is used instead.
		Region region = (Region) EObjectContainmentUtil.findContainerOfSameType(vertex, UMLPackage.Literals.REGION);
		
		if (region == null) {
			if (vertex instanceof Pseudostate) {
				Pseudostate pseudostate = (Pseudostate) vertex;
				if (PseudostateKind.EXIT_POINT_LITERAL.equals(pseudostate.getKind()) ||
						PseudostateKind.ENTRY_POINT_LITERAL.equals(pseudostate.getKind())) {
					StateMachine stateMachine = (StateMachine) EObjectContainmentUtil.findContainerOfSameType(vertex, UMLPackage.Literals.STATE_MACHINE);
					assert (stateMachine != null);
					// Only the first local region is taken. This throws if the state machine has
					// no local regions.
					region = RedefStateMachineUtil.getLocalRegions(stateMachine).get(0);
				}
			}
		}
		
		// The result is normalised to the head of the redefinition chain, so callers can compare
		// regions across redefining contexts. If region is still null here, that null is passed on
		// to getRedefinitionChainHead.
		return (Region) Redefinition.getRedefinitionChainHead(region);
	}
	
	private static PseudostateKind getPseudostateKind(EObject endpoint) {
		PseudostateKind pseudostateKind = null;
		
		// This is an exact eClass match, not instanceof, so subclasses of Pseudostate give null. A
		// null result means "not a pseudostate", and the kind checks further on rely on that.
		if ((endpoint != null) && (endpoint.eClass() == UMLPackage.eINSTANCE.getPseudostate())) {
			pseudostateKind = ((Pseudostate) endpoint).getKind();
		}
		
		return pseudostateKind;
	}

	public static StateMachine getContainingStateMachine(Vertex v){
		EObject parent = v.eContainer();
		
		// This walks up until a StateMachine is found. There is no null check, so a vertex that is
		// not contained in a state machine ends in a NullPointerException.
		while(!(parent instanceof StateMachine)){
			parent = parent.eContainer();
		}
		return (StateMachine)parent;
	}
	
	/**
	 * Determines if the vertices specified by the source and target endpoints
	 * can support a transition edge connecting them. If <code>null</code> is
	 * passed for either endpoint, it is assumed that their value will be set
	 * later i.e., create the transition edge and then move it around
	 * 
	 * @param source
	 *            The source endpoint. May be <code>null</code>.
	 * @param target
	 *            The target endpoint. May be <code>null</code>.
	 * 
	 * @return <code>true</code> if such a transition edge can be created;
	 *         <code>false</code> otherwise.
	 */
	public static boolean canSupportTransition(EObject source, EObject target, EObject contextHint) {
		return canSupportTransition(source, target, contextHint, null);
	}
	
	/**
	 * Returns a status indicating only if a transition can be created between the given source and target.
	 * If transition is not NULL then the transition is currently being reconnected.
	 * 
	 * @param source The element to use as the source for the transition or NULL if the source has yet to be chosen.
	 * @param target The element to use as the target for the transition or NULL if the target has yet to be chosen.
	 * @param transition The transition being reconnected or NULL
	 * 
	 * @return The status indicating whether a transition can be created
	 */
	public static IStatus canSupportTransitionWithStatus(EObject source, EObject target, EObject contextHint, Transition transition) {
		// Every check returns on its first failure with a WARNING status. Callers treat any
		// severity other than OK as "not allowed", so the order of the checks only decides which
		// feedback message is shown.
		Debug.assertContextHint(contextHint);
		
		// A null endpoint means it will be chosen later. Only when both are null is there nothing
		// to validate, and this is reported as a warning.
		if ((source == null) && (target == null)) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__Source_Target);
		}

		PseudostateKind sourceKind = getPseudostateKind(source);
		PseudostateKind targetKind = getPseudostateKind(target);

		if (source != null) {
			// Final states and terminate pseudostates can never be a transition source. The
			// exact-eClass check on FinalState leaves out subclasses.
			if ((!(source instanceof Vertex)) || (source.eClass() == UMLPackage.eINSTANCE.getFinalState()) || (sourceKind == PseudostateKind.TERMINATE_LITERAL)) {
				// cannot use the source as a transition edge source
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__Source_Vertex);
			}

			// Both ends must belong to the same state machine once redefinition is taken into
			// account. Comparing the chain heads lets a redefining machine connect to vertices
			// that are inherited from the machine it redefines.
			if ((target != null) && (target instanceof Vertex)) {
				StateMachine sourceStateMachine = getContainingStateMachine((Vertex)source);
				StateMachine targetStateMachine = getContainingStateMachine((Vertex)target);
				
				if (Redefinition.getRedefinitionChainHead(sourceStateMachine) != Redefinition.getRedefinitionChainHead(targetStateMachine)) {
					// incompatible endpoint type
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__Target_Incompatible);
				}
			}
			
			// A connection point reference can only be a source if it references at least one exit
			// point.
			if ((source.eClass() == UMLPackage.eINSTANCE.getConnectionPointReference()) && (((ConnectionPointReference) source).getExits().isEmpty())) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__Source_Submachine);
			}

			// Initial and history pseudostates may have at most one outgoing transition. The count
			// leaves out transitions excluded in the given context.
			if ((sourceKind == PseudostateKind.INITIAL_LITERAL) || (sourceKind == PseudostateKind.DEEP_HISTORY_LITERAL)
				|| (sourceKind == PseudostateKind.SHALLOW_HISTORY_LITERAL)) {
				
				// Excluded transitions are removed in place through the iterator, so the list
				// returned here must be modifiable.
				List<Transition> outgoings = RedefVertexUtil.getAllOutgoings((Vertex) source, contextHint);
				Iterator<Transition> outIt = outgoings.iterator();
				while (outIt.hasNext()) {
					if(RedefUtil.isExcluded(outIt.next(), contextHint)){
						outIt.remove();
					}
				}
				if (outgoings.isEmpty() == false) {
					if(outgoings.size() > 1 ){
						// There are already two or more outgoing transitions, which is invalid
						// whatever the request is.
						return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__One_Outgoing);
					}
					
					// Allow a re-orient
					Transition t = outgoings.get(0);
					// The single outgoing transition is the one being reconnected, so moving its
					// target is allowed. Reconnecting it to the same target it already has still
					// falls through to the warning.
					if((t == transition) && (t.getTarget() != target)){
						return Status.OK_STATUS;
					}
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__Endpoint_InitialState);
				}
			}
		}

		if (target != null) {
			// An initial pseudostate cannot be a target. Final states and terminate pseudostates
			// are allowed as targets.
			if ((!(target instanceof Vertex)) || (targetKind == PseudostateKind.INITIAL_LITERAL)) {
				// cannot use the target as a transition edge target
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__Target_Initial);
			}
			
			// A connection point reference can only be a target if it references at least one
			// entry point.
			if ((target.eClass() == UMLPackage.eINSTANCE.getConnectionPointReference()) && (((ConnectionPointReference) target).getEntries().isEmpty())) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK__ConnectionPoint_Entries);
			}
		}
		
		// The casts to Vertex are safe here because the source and target checks above have
		// already returned for any non-Vertex endpoint.
		if ((source != null) && (target != null) && (UMLStateUtil.isConnectionPoint(source) || UMLStateUtil.isConnectionPoint(target))) {
			return canCreateConnectionPointTransition((Vertex) source, (Vertex) target, contextHint);
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Determines if the vertices specified by the source and target endpoints
	 * can support a transition edge connecting them. If <code>null</code> is
	 * passed for either endpoint, it is assumed that their value will be set
	 * later i.e., create the transition edge and then move it around
	 * 
	 * @param source
	 *            The source endpoint. May be <code>null</code>.
	 * @param target
	 *            The target endpoint. May be <code>null</code>.
	 * @param transition
	 *            The transition being reconnected or <code>null</code>
	 * 
	 * @return <code>true</code> if such a transition edge can be created;
	 *         <code>false</code> otherwise.
	 */
	public static boolean canSupportTransition(EObject source, EObject target, EObject contextHint, Transition transition) {
		IStatus status = canSupportTransitionWithStatus(source, target, contextHint, transition);
		// Only OK counts as supported. WARNING, INFO and ERROR all give false.
		if(status.getSeverity() == IStatus.OK){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Determine whether a transition supports the setting of a guard
	 * 
	 * @param t The transition
	 * @return true if a guard can be set
	 */
	public static boolean doesTransitionSupportGuard(Transition t, EObject hint) {
		
		// Source and target are read through the redefinition wrapper, so inherited ends are seen
		// as they are in the hint context.
		TransitionRedefinition transRedef = Redefinition.wrap(t, hint);
		Vertex v = (Vertex) transRedef.getSource().getElement();
		if (v instanceof Pseudostate) {
			PseudostateKind vKind = ((Pseudostate) v).getKind();
			if (PseudostateKind.INITIAL_LITERAL.equals(vKind) || PseudostateKind.FORK_LITERAL.equals(vKind)) {
				// 'initial' and 'fork' has no guard attribute
				return false;
			}
		}
		
		v = (Vertex) transRedef.getTarget().getElement();
		if (v instanceof Pseudostate) {
			PseudostateKind vKind = ((Pseudostate) v).getKind();
			if (PseudostateKind.JOIN_LITERAL.equals(vKind)) {
				// 'join' has no guard attribute
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Sets the kind of the transition (local, external, internal).
	 * 
	 * @param transition The transition to have its kind set.
	 * @param kind The kind to set on the transition or null to infer from source
	 *     element and target element.
	 */
	public static void setTransitionKind(Transition transition, TransitionKind kind) {
		TransitionKind transitionKind = kind;
		// A null kind means the kind is inferred from the endpoints. Both ends are first mapped to
		// their owning state when they are entry or exit points, then normalised to the
		// redefinition chain head.
		if (transitionKind == null) {
			Vertex tSource = getTransitionEnd(transition, true);
			Vertex tTarget = getTransitionEnd(transition, false);

			assert (tSource != null);
			assert (tTarget != null);

			// In a self transition, the ends may be equal because an entry or exit point resolves
			// to its own state. Connection-point cases become local. Otherwise an existing kind is
			// kept only for states, and external is the default.
			if (tSource.equals(tTarget)) {

				if (isLocalSelfTransition(transition)) {
					// Create local self transition
					transitionKind = TransitionKind.LOCAL_LITERAL;
				} else {
					if (transition.getKind() != null && tSource instanceof State) {
						transitionKind = transition.getKind();
					} else {
						transitionKind = TransitionKind.EXTERNAL_LITERAL;
					}
				}
			} else {
				Region tRegion = getContainingRegion(tTarget);
				// When the target's region lies inside one of the source state's regions,
				// including inherited ones, the transition stays within the source state, so it is
				// local.
				if (tSource instanceof State && EcoreUtil.isAncestor(RedefStateUtil.getAllRegions((State) tSource, transition), tRegion)) {
					transitionKind = TransitionKind.LOCAL_LITERAL;
				} else {
					transitionKind = TransitionKind.EXTERNAL_LITERAL;
				}
			}
		}
		
		transition.setKind(transitionKind);		
	}

	private static boolean isLocalSelfTransition(Transition t) {
		// The transition itself is used as the context hint, so the ends are resolved in the
		// transition's own redefinition context.
		TransitionRedefinition transRedef = Redefinition.wrap(t, t);
		Vertex source = (Vertex) transRedef.getSource().getElement();
		Vertex target = (Vertex) transRedef.getTarget().getElement();
		
		if ((source instanceof Pseudostate) && PseudostateKind.ENTRY_POINT_LITERAL.equals(((Pseudostate) source).getKind())
				|| (target instanceof Pseudostate) && PseudostateKind.EXIT_POINT_LITERAL.equals(((Pseudostate) target).getKind())) {
			// Create local self transition for connection points
			return true;
		}
		
		return false;
	}

	/**
	 * Returns the associated state element of the given transition's source or
	 * target edges. This method cannot guarantee that the transition is not
	 * <code>null</code>.
	 * 
	 * @param t
	 *            The transition to obtain the associated element from.
	 * @param source
	 *            <code>true</code> for the source endpoint; <code>false</code>
	 *            for the target endpoint.
	 */
	private static Vertex getTransitionEnd(Transition t, boolean source) {
		// Entry and exit points are replaced by the state that owns them. Any other vertex is kept
		// as it is. The result is the chain head.
		Element business = source ? RedefTransitionUtil.getSource(t, t) : RedefTransitionUtil.getTarget(t, t);
		State state = getStateElement(business);

		if(state != null) {
			business = state;
		}

		return (Vertex) Redefinition.getRedefinitionChainHead(business);
	}
	
	/**
	 * Returns the associated state element of the given vertex.
	 * This method cannot guarantee that the parameter is not
	 * <code>null</code>.
	 * 
	 * @param vertex
	 *            The state or connection point to obtain the associated state element from.
	 */
	public static State getStateElement(EObject vertex) {
		// Only entry and exit points that are owned by a state are redirected. Connection points
		// owned by a state machine fall through, and the method returns null for them.
		if (vertex instanceof Pseudostate
				&& (PseudostateKind.ENTRY_POINT_LITERAL
					.equals(((Pseudostate) vertex).getKind()) || PseudostateKind.EXIT_POINT_LITERAL
					.equals(((Pseudostate) vertex).getKind())) && ((Pseudostate) vertex).getState() != null) {
			vertex = ((Pseudostate) vertex).getState();
		}	
		
		if (vertex instanceof State) {
			return (State) vertex;
		}			

		return null;
	}
	
	/**
	 * Returns the associated statemachine element of the given vertex.
	 * This method cannot guarantee that the parameter is not
	 * <code>null</code>.
	 * 
	 * @param vertex
	 *            The statemachine or connection point to obtain the associated
	 *            statemachine element from.
	 */
	public static StateMachine getStatemachineElement(EObject vertex) {
		if (vertex instanceof Pseudostate
				&& (PseudostateKind.ENTRY_POINT_LITERAL
					.equals(((Pseudostate) vertex).getKind()) || PseudostateKind.EXIT_POINT_LITERAL
						.equals(((Pseudostate) vertex).getKind()))
				&& ((Pseudostate) vertex).getStateMachine() != null) {
			vertex = ((Pseudostate) vertex).getStateMachine();
		}

		if (vertex instanceof StateMachine) {
			return (StateMachine) vertex;
		}
		return null;
	}
	
	/**
	 * Returns the associated state or statemachine element of the given vertex.
	 * 
	 * @param vertex
	 *            The state, statemachine, or connection point to obtain the
	 *            associated state element from.
	 * @return state/statemachine or <code>null</code> if argument is not valid
	 */
	public static EObject getStateOrStatemachineElement(EObject vertex) {
		// For a pseudostate, the owning state is tried first and then the owning state machine.
		// This gives null for pseudostates that are neither entry nor exit points.
		if (vertex instanceof Pseudostate) {
			// If it's a connection point, get corresponding state...
			EObject state = getStateElement(vertex);
			if (state == null) {
				// ...otherwise try to get statemachine
				state = getStatemachineElement(vertex);
			}
			return state;
		} else if (vertex instanceof State) {
			// Return ordinary states
			return (State) vertex;
		} else if (vertex instanceof StateMachine) {
			// Return entire statemachine
			return (StateMachine) vertex;
		}
		
		return null;
	}
	
	/**
	 * For transition support the element creation response must modify the
	 * source and target features of the transition element (e.g., set via GMF
	 * requests).
	 * 
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper#getConfigureCommand(org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest)
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		final EObject element = req.getElementToConfigure();
		if (element instanceof Transition) {
			return new ConfigureElementCommand(req) {

				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					Transition transition = (Transition) element;
					Vertex source = (Vertex) req
							.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
					// The source and target are read from the request parameters, which
					// getCreationEditContext fills for internal transitions created on a vertex.
					// These values may be null if the creation is not finished yet.
					RedefTransitionUtil.setSource(transition, source);
					Vertex target = (Vertex) req
							.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
					RedefTransitionUtil.setTarget(transition, target);
					
					// Determine the transition kind now that the source and target are set
					TransitionKind kind = (TransitionKind) req.getParameter("uml.transition.kind"); //$NON-NLS-1$
					TransitionEditHelper.setTransitionKind(transition, kind);
					
					// This uses the requested kind, not the inferred one. Internal transitions are
					// given an automatic name among all transitions of the region, and then their
					// target is forced back to the source vertex.
					if (TransitionKind.INTERNAL_LITERAL.equals(kind)) {
						String prefix = MetaModelUtil.getLocalName(transition.eClass());
						if (prefix != null) {
							
							List<Transition> containmentList = RedefRegionUtil.getAllTransitions(transition.getContainer(), transition);							
							AutonameUtil.autoname(containmentList, transition, prefix, true);
						}

						RedefTransitionUtil.setTarget(transition, source);
					}

					return CommandResult.newOKCommandResult(transition);
				}
			};
		}

		return super.getConfigureCommand(req);
	}

	protected Object getCreationEditContext(
			CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest) createRequest;
			EObject contextHint = Redefinition.getContextHint(createRequest.getParameters());
			Debug.assertContextHint(contextHint);

			EObject source = relationshipRequest.getSource();
			EObject target = relationshipRequest.getTarget();
			IStatus status = canSupportTransitionWithStatus(source, target, contextHint, null);
			if (status.getSeverity() != IStatus.OK){
				return status;
			}
			
			if(source instanceof State && target instanceof Vertex) {
				Region tRegion = TransitionEditHelper.getContainingRegion((Vertex)target);
				// When the target lies inside the source state, the transition is placed in the
				// source state's first local region. This throws if that state has only inherited
				// regions. The second instanceof test repeats the enclosing condition.
				if (source instanceof State && EcoreUtil.isAncestor(RedefStateUtil.getAllRegions((State) source, null), tRegion)) {
					return RedefStateUtil.getLocalRegions((State) source).get(0);
				}
			}
			
			// Otherwise the region of whichever end is known is used, with the source taking
			// priority.
			EObject vertex = source == null ? target : source;
			if (vertex != null) {
				return getContainingRegion((Vertex) vertex);
			}
		}
		EObject container = createRequest.getContainer();
		// Creating a transition directly on a vertex turns it into an internal self transition on
		// that vertex. The parameters are recorded here so that the configure command can read
		// them later.
		if (container instanceof Vertex) {
			createRequest.setParameter("CreateRelationshipRequest.source",
					container);
			createRequest.setParameter("CreateRelationshipRequest.target",
					container);
			createRequest.setParameter("uml.transition.kind",
					TransitionKind.INTERNAL_LITERAL);
			return getContainingRegion((Vertex) container);
		}
		return null;
	}

	protected ICommand getEditContextCommand(final GetEditContextRequest req) {
		EObject contextHint = Redefinition.getContextHint(req.getParameters());
		Debug.assertContextHint(contextHint);
		
		final IEditCommandRequest editRequest = req.getEditCommandRequest();
		if (editRequest instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest) editRequest;
			// Determine whether we can set the appropriate edit context from
			// the parameters
			Object creationEditContext = getCreationEditContext(createRequest);

			// The return value has three possible types: a Region means creation can proceed, an
			// IStatus carries the validation feedback, and anything else makes the command
			// unexecutable.
			if (creationEditContext instanceof Region) {
				Region region = (Region) creationEditContext;
				req.setEditContext(region);
				return new AbstractTransactionalCommand(
						editRequest.getEditingDomain(), "", null) { //$NON-NLS-1$
					protected CommandResult doExecuteWithResult(
							IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						
						IEditCommandRequest editReq = req
								.getEditCommandRequest();
						
						Object kind = editReq.getParameter("uml.transition.kind"); //$NON-NLS-1$
						// Internal and local transitions belong inside the source state, so a
						// region must be found or created there rather than using the outer
						// region.
						if (TransitionKind.INTERNAL_LITERAL.equals(kind)
								|| TransitionKind.LOCAL_LITERAL.equals(kind)) {

							EObject source = null;
							if (editReq instanceof CreateRelationshipRequest) {
								source = ((CreateRelationshipRequest) editReq)
										.getSource();
							} else if (editReq instanceof CreateElementRequest) {
								source = ((CreateElementRequest) editReq)
										.getContainer();
							}

							source = getStateElement(source);
							
							if (source instanceof State) {
								// The state is redefined in the hint context first, so that any
								// region created or chosen belongs to the redefining element.
								State redefState = (State) RedefUtil.redefine((State)source, contextHint);
								Region region  = null;									                                                                                           
								
								if(RedefStateUtil.getLocalRegions(redefState).isEmpty()){
									List<Region> allRegions = RedefStateUtil.getAllRegions(redefState, contextHint);	
									
									// The state has no regions of its own and none inherited, so
									// one is created through the normal edit command. A failed
									// region creation is returned as an error result.
									if (allRegions.isEmpty()) {
										CreateElementRequest createElementRequest = new CreateElementRequest(
												redefState,
												UMLElementTypes.REGION);
										
										createElementRequest.setParameter("USE_EDIT_HELPERS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
										createElementRequest.setParameter("RedefinitionContextHint", contextHint); //$NON-NLS-1$
										
										ICommand editCommand = UMLElementTypes.STATE
												.getEditCommand(createElementRequest);
										if (editCommand != null
												&& editCommand.canExecute()) {
											editCommand.execute(monitor, info);
											if (!editCommand.getCommandResult()
													.getStatus().isOK()) {
												return CommandResult
														.newErrorCommandResult(editCommand
																.getCommandResult()
																.getStatus()
																.getMessage());
											}
											region = (Region) editCommand.getCommandResult().getReturnValue();
										}
									} else {
										// There are only inherited regions, so the first one is
										// redefined locally.
										region = (Region) RedefUtil.redefine(allRegions.get(0), contextHint);
									}
								} else {
									region = RedefStateUtil.getLocalRegions(redefState).get(0);
								}

								if (region != null) {
									return CommandResult.newOKCommandResult(region);
								}								
							}
						}
						// This is the fallback: the region resolved earlier, redefined in the hint
						// context.
						return CommandResult
								.newOKCommandResult(RedefUtil.redefine(
										(Region) req.getEditContext(),
										contextHint));
					}
				};
			} else if (creationEditContext instanceof IStatus) {
				return new UnexecutableCommand((IStatus)creationEditContext);
			} else {
				return RMPCoreUtil.getUnexecutableCommand();
			}
		}
		
		return null;
	}
	
	/**
	 * Determines if a transition can be created between the source and target where one or both of them are connections points.
	 * If they are entry and exit point of the same state then the transition would be a local self transition
	 * which will not be allowed.
	 * 
	 * @param source Source of potential transition
	 * @param target Target of potential transition
	 * 
	 * @return The status of whether a transition is allowed between the two vertices.
	 */
	private static IStatus canCreateConnectionPointTransition(Vertex source, Vertex target, EObject contextHint) {
		if ((source instanceof Pseudostate)) {
			// An entry or exit point connected to itself is always rejected.
			if(source == target) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_EntryExitPoint_SelfTransition);
			}
			
			boolean isEntryPoint = PseudostateKind.ENTRY_POINT_LITERAL.equals(((Pseudostate) source).getKind());
			boolean isExitPoint = PseudostateKind.EXIT_POINT_LITERAL.equals(((Pseudostate) source).getKind());
			
			if (isEntryPoint || isExitPoint) {
				Element owner = ((Pseudostate) source).getOwner();
				List<Region> regions = null;
				
				if (owner instanceof State) {					
					regions = RedefStateUtil.getAllRegions((State) owner, contextHint);
				} else if (owner instanceof StateMachine) {
					regions = RedefStateMachineUtil.getAllRegions((StateMachine) owner, contextHint);
				}
				
				if (regions != null) {
					if (regions.size() > 0) {
						// The target's owning region is mapped to its root fragment, so that
						// regions inherited through redefinition compare as the same element.
						Region tgtRegion = (Region) RedefUtil.getRootFragment(getOwningRegion(target));
						// When the target lies inside the owner's regions, the transition is
						// local, and only an entry point may be its source.
						if (EcoreUtil.isAncestor(regions, tgtRegion)) {
							if (isEntryPoint == false) {
								return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_EntryPoint_Source_LocalTransition);
							}
						} else if (!RedefUtil.getRootFragment(owner).equals(RedefUtil.getRootFragment(getState(target)))) {
							// If external and not exit point
							if (isExitPoint == false) {
								return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_ExitPoint_Source_ExternalTransition);
							}
						}
					} else {
						// If external but the state has no regions
						if (isExitPoint == false) {
							return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_ExitPoint_Source_ExternalTransition);
						}
					}
				}
			}
		}
		
		if ((target instanceof Pseudostate)) {
			if(target == source) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_EntryExitPoint_SelfTransition);
			}

			boolean isEntryPoint = PseudostateKind.ENTRY_POINT_LITERAL.equals(((Pseudostate) target).getKind());
			boolean isExitPoint = PseudostateKind.EXIT_POINT_LITERAL.equals(((Pseudostate) target).getKind());
			
			if (isEntryPoint || isExitPoint) {
				Element owner = ((Pseudostate) target).getOwner();
				List<Region> regions = null;
				
				if (owner instanceof State) {					
					regions = RedefStateUtil.getAllRegions((State) owner, contextHint);
				} else if (owner instanceof StateMachine) {
					regions = RedefStateMachineUtil.getAllRegions((StateMachine) owner, contextHint);
				}
				
				if (regions != null) {
					if (regions.size() > 0) {
						Region srcRegion = (Region) RedefUtil.getRootFragment(getOwningRegion(source));
						// This mirrors the source checks. When the source is inside the owner,
						// only an exit point may be the target. When it is external, only an entry
						// point may be.
						if (EcoreUtil.isAncestor(regions, srcRegion)) {
							if (isExitPoint == false) {
								return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_ExitPoint_Target_LocalTransition);
							}
						} else if (!RedefUtil.getRootFragment(owner).equals(RedefUtil.getRootFragment(getState(source)))) {
							// If external and not entry point
							if (isEntryPoint == false) {
								return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_EntryPoint_Target_ExternalTransition);
							}
						}
					} else {
						// If external but the state has no regions
						if (isEntryPoint == false) {
							return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(), UMLTypeMessages.TransitionEditHelper__FEEDBACK_EntryPoint_Target_ExternalTransition);
						}
					}
				}
			}
		}
		
		return Status.OK_STATUS;
	}
	
	private static State getState(EObject obj){
		if(obj instanceof State){
			return (State)obj;
		}
		else if(obj instanceof Pseudostate){
			// For a pseudostate, this returns the state that owns it as a connection point, or
			// null.
			return ((Pseudostate)obj).getState();
		}
		return null;
	}
	
	private static Region getOwningRegion(EObject element){
		EObject e = element;
		// This climbs the containment chain and stops at the state machine boundary. It returns
		// null for connection points owned by a machine and for null input.
		while(e != null){
			if(e instanceof Region){
				return (Region)e;
			}
			else if(e instanceof StateMachine){
				break;
			}
			e = e.eContainer();
		}
		return null;
	}
}
