package com.ibm.xtools.uml.redefinition;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;

/**
 * A view of a state-machine element in a redefinition context (given by a
 * context hint), and the entry points that create such views.
 */
public abstract class Redefinition {

	private final Element element;

	private final EObject contextHint;

	/**
	 * @param element
	 *            the wrapped element, may be null for a vertex
	 * @param contextHint
	 *            the redefinition context hint, may be null
	 */
	protected Redefinition(Element element, EObject contextHint) {
		this.element = element;
		this.contextHint = contextHint;
	}

	/**
	 * Returns the redefinition context hint of the parameters, or null.
	 */
	public static EObject getContextHint(Map parameters) {
		// A null map, a missing key, or a hint that is not an EObject all give null.
		Object hint = parameters == null ? null : parameters.get("RedefinitionContextHint"); //$NON-NLS-1$
		return hint instanceof EObject ? (EObject) hint : null;
	}

	/**
	 * Returns a view of the state in the context of the hint (never null).
	 */
	public static StateRedefinition wrap(State state, EObject contextHint) {
		return new StateRedefinition(state, contextHint);
	}

	/**
	 * Returns a view of the region in the context of the hint (never null).
	 */
	public static RegionRedefinition wrap(Region region, EObject contextHint) {
		return new RegionRedefinition(region, contextHint);
	}

	/**
	 * Returns a view of the transition in the context of the hint (never null).
	 */
	public static TransitionRedefinition wrap(Transition transition, EObject contextHint) {
		return new TransitionRedefinition(transition, contextHint);
	}

	/**
	 * Returns a view of the state machine in the context of the hint (never
	 * null).
	 */
	public static StateMachineRedefinition wrap(StateMachine stateMachine, EObject contextHint) {
		return new StateMachineRedefinition(stateMachine, contextHint);
	}

	/**
	 * Returns the head of the element's redefinition chain (null for null).
	 */
	public static Element getRedefinitionChainHead(Element element) {
		return RedefUtil.getRootFragment(element);
	}

	/**
	 * Answers whether the machine's regions are read through redefinition:
	 * it extends another machine, or it is a non-leaf classifier behaviour.
	 */
	public static boolean isRedefinableStateMachine(StateMachine stateMachine) {
		// A machine that extends nothing and is either a leaf or has no context reads its regions
		// directly.
		return !stateMachine.getExtendedStateMachines().isEmpty()
			|| (!stateMachine.isLeaf() && stateMachine.getContext() != null);
	}

	/**
	 * Returns the most specific fragment of the element in the context, or
	 * null for an unset vertex.
	 */
	public Element getElement() {
		// The first fragment is taken as the most specific; with no fragments the answer is null.
		List fragments = RedefUtil.getFragments(element, contextHint);
		return fragments.isEmpty() ? null : (Element) fragments.get(0);
	}

	/**
	 * Returns the head of the redefinition chain of the element.
	 */
	public Element getRedefinitionChainHead() {
		// This goes through getElement, so the chain head is that of the fragment seen in the
		// context.
		return RedefUtil.getRootFragment(getElement());
	}

	/**
	 * Returns the local fragment of the element in the context, creating it if
	 * needed.
	 */
	public Element redefine() {
		// It redefines the fragment seen in the context, not the wrapped element as given.
		return RedefUtil.redefine(getElement(), contextHint);
	}

	/**
	 * Returns the context hint.
	 */
	protected EObject getContextHint() {
		return contextHint;
	}
}
