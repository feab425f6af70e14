package com.ibm.xtools.uml.msl.internal.redefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * State-machine redefinition in UML terms. A state machine that extends
 * another (<code>extendedStateMachine</code>) stores only its deltas: an
 * inherited region, state or transition gets a local <i>fragment</i> (linked by
 * <code>extendedRegion</code>, <code>redefinedState</code> or
 * <code>redefinedTransition</code>) only when it is edited in that context.
 * The end of such a chain of links is the <i>root fragment</i>.
 */
public class RedefUtil {

	/** The request parameter that holds the redefinition context hint. */
	static final String CONTEXT_HINT = "RedefinitionContextHint"; //$NON-NLS-1$

	/** The source of the annotation that marks a fragment as excluded. */
	static final String ANNOTATION_SOURCE = "com.ibm.xtools.uml.redefinition"; //$NON-NLS-1$

	/** The annotation detail that marks a fragment as excluded. */
	static final String EXCLUDED = "excluded"; //$NON-NLS-1$

	/**
	 * Returns the local fragment of the element in the state machine of the
	 * context hint, creating it (and the fragments of its containers) if
	 * needed. The element is returned unchanged when there is no hint, when it
	 * is outside any state machine or already in the context, when the context
	 * does not extend its machine, and when it is not redefinable (e.g. a
	 * pseudostate).
	 */
	public static Element redefine(Element e, EObject hint) {
		// With no element or no context there is nothing to redefine.
		if (e == null || hint == null) {
			return e;
		}
		StateMachine own = getStateMachine(e);
		StateMachine ctx = getStateMachine(hint);
		// A fragment is made only when the context machine extends, directly or further down its
		// chain, the element's own machine.
		if (own == null || ctx == null || own == ctx || !getExtensionChain(ctx).contains(own)) {
			return e;
		}
		if (e instanceof StateMachine) {
			// The context machine itself acts as the fragment of any machine it extends.
			return ctx;
		}
		Element root = getRootFragment(e);
		// A fragment of the same root already in the context is reused, so repeated calls never
		// create a second one.
		Element existing = findFragment(ctx, root);
		if (existing != null) {
			return existing;
		}
		// Other kinds, such as pseudostates, are shared unchanged.
		if (!(e instanceof Region || e instanceof State || e instanceof Transition)) {
			return e;
		}

		// the most specific inherited fragment, before the new one exists
		Element inherited = (Element) getFragments(e, hint).get(0);
		// The containers' fragments are made first, outward, until the container is a state
		// machine, which answers the context machine and ends the recursion.
		Element parent = redefine((Element) e.eContainer(), hint);
		// Same class as the element, so the parent fragment has the element's containment feature.
		Element fragment = (Element) EcoreUtil.create(e.eClass());
		((List) parent.eGet(e.eContainmentFeature())).add(fragment);
		if (fragment instanceof Region) {
			((Region) fragment).setExtendedRegion((Region) inherited);
		} else if (fragment instanceof State) {
			((State) fragment).setRedefinedState((State) inherited);
		} else {
			((Transition) fragment).setRedefinedTransition((Transition) inherited);
		}
		((NamedElement) fragment).setName(((NamedElement) e).getName());
		// Only the name is copied; other features stay unset on the fragment and are read through
		// the chain.
		return fragment;
	}

	/**
	 * Returns the head of the element's redefinition chain: the end of its
	 * extended machine, extended region, redefined state or redefined
	 * transition links. A non-redefinable element is its own root; null gives
	 * null.
	 */
	public static Element getRootFragment(Element e) {
		// The visited set stops a cyclic chain of links; on a cycle the element seen again is
		// answered.
		Set<Element> visited = new HashSet<Element>();
		Element current = e;
		while (current != null && visited.add(current)) {
			Element next = getRedefined(current);
			if (next == null) {
				break;
			}
			current = next;
		}
		return current;
	}

	/**
	 * Answers whether the element is excluded in the context: one of its
	 * fragments there carries the exclusion annotation.
	 */
	public static boolean isExcluded(Element e, EObject hint) {
		// A fragment in any machine of the chain counts, so an exclusion made in an extended
		// machine holds in the machines that extend it.
		for (Object fragment : getFragments(e, hint)) {
			EAnnotation annotation = ((Element) fragment).getEAnnotation(ANNOTATION_SOURCE);
			// Only the detail value "true" excludes; any other value or a missing detail does not.
			if (annotation != null && "true".equals(annotation.getDetails().get(EXCLUDED))) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a new mutable parameter map holding the context hint (empty for a
	 * null hint).
	 */
	public static Map getContextHintMap(EObject hint) {
		Map map = new HashMap();
		// A null hint leaves the map empty rather than holding the key with a null value.
		if (hint != null) {
			map.put(CONTEXT_HINT, hint);
		}
		return map;
	}

	/**
	 * Returns the workspace files of the request's context hint, where the
	 * fragments will be created, or null when the request has no hint.
	 */
	public static List getAffectedFilesFromContextHint(IEditCommandRequest request) {
		Object hint = request.getParameter(CONTEXT_HINT);
		// A missing hint, or one that is not an EObject, gives null, not an empty list.
		if (!(hint instanceof EObject)) {
			return null;
		}
		return AbstractTransactionalCommand.getWorkspaceFiles((EObject) hint);
	}

	/**
	 * Returns the feature through which a redefining element refers to the
	 * given one, or null.
	 */
	public static EReference getRedefinitionStructuralFeature(RedefinableElement e) {
		// Any other redefinable element answers null.
		if (e instanceof StateMachine) {
			return UMLPackage.Literals.STATE_MACHINE__EXTENDED_STATE_MACHINE;
		} else if (e instanceof Region) {
			return UMLPackage.Literals.REGION__EXTENDED_REGION;
		} else if (e instanceof State) {
			return UMLPackage.Literals.STATE__REDEFINED_STATE;
		} else if (e instanceof Transition) {
			return UMLPackage.Literals.TRANSITION__REDEFINED_TRANSITION;
		}
		return null;
	}

	/**
	 * Answers whether the feature is an extension (the extending element is an
	 * element in its own right and survives the extended one).
	 */
	public static boolean isExtensionStructuredFeature(EReference feature) {
		// Redefined states and transitions answer false.
		return feature == UMLPackage.Literals.STATE_MACHINE__EXTENDED_STATE_MACHINE
			|| feature == UMLPackage.Literals.REGION__EXTENDED_REGION;
	}

	/**
	 * Returns the fragments of the element in the context of the hint, the
	 * most specific first (the element alone outside a state machine, empty
	 * for null). Shared by the redefinition wrappers.
	 */
	public static List getFragments(Element e, EObject hint) {
		List result = new ArrayList();
		if (e == null) {
			return result;
		}
		StateMachine ctx = getContext(e, hint);
		// Outside any state machine the element is its only fragment.
		if (ctx == null) {
			result.add(e);
			return result;
		}
		Element root = getRootFragment(e);
		for (StateMachine machine : getExtensionChain(ctx)) {
			// A machine's fragment in each machine of the chain is that machine itself; machines
			// holding no fragment of the root are skipped, so the list can be shorter than the
			// chain.
			Element fragment = e instanceof StateMachine ? machine : findFragment(machine, root);
			if (fragment != null) {
				result.add(fragment);
			}
		}
		return result;
	}

	/**
	 * Returns the logical children of the parent in the context of the hint:
	 * the own children (through the feature) of all the parent's fragments,
	 * one per root, root-first, each as its most specific fragment. Shared by
	 * the redefinition wrappers.
	 */
	public static List getLogicalChildren(Element parent, EReference feature, EObject hint) {
		List fragments = getFragments(parent, hint);
		Map<Element, Element> byRoot = new LinkedHashMap<Element, Element>();
		// Walks from the root-most fragment to the context, so each root takes its place from the
		// base order while more specific children overwrite it.
		for (int i = fragments.size() - 1; i >= 0; i--) {
			for (Object child : (List) ((EObject) fragments.get(i)).eGet(feature)) {
				// a later put keeps the position of the root and takes the more specific child
				byRoot.put(getRootFragment((Element) child), (Element) child);
			}
		}
		// A new list, so callers may change it without touching the model.
		return new ArrayList(byRoot.values());
	}

	/**
	 * Every region of every fragment of the state or state machine in the
	 * context of the hint, root regions first.
	 */
	static List getAllRegionFragments(Element owner, EObject hint) {
		List fragments = getFragments(owner, hint);
		List roots = new ArrayList();
		List others = new ArrayList();
		// Root-most fragment first, so within each group regions follow the chain from the root.
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Element fragment = (Element) fragments.get(i);
			List regions = fragment instanceof State
				? ((State) fragment).getRegions()
				: ((StateMachine) fragment).getRegions();
			for (Object region : regions) {
				(getRootFragment((Region) region) == region ? roots : others).add(region);
			}
		}
		roots.addAll(others);
		return roots;
	}

	/**
	 * The context of an element: the state machine of the hint when it
	 * extends (or is) the element's machine, otherwise the element's own
	 * machine.
	 */
	static StateMachine getContext(Element e, EObject hint) {
		StateMachine own = getStateMachine(e);
		StateMachine ctx = getStateMachine(hint);
		// When the hint's machine does not reach the element's machine, the hint is ignored.
		if (own != null && ctx != null && getExtensionChain(ctx).contains(own)) {
			return ctx;
		}
		return own;
	}

	/**
	 * The object itself if it is a state machine, else the nearest containing
	 * state machine, or null.
	 */
	static StateMachine getStateMachine(EObject o) {
		// Null in gives null out.
		while (o != null && !(o instanceof StateMachine)) {
			o = o.eContainer();
		}
		return (StateMachine) o;
	}

	/**
	 * The machine followed by the machines it extends (first extended machine
	 * of each).
	 */
	static List<StateMachine> getExtensionChain(StateMachine machine) {
		List<StateMachine> chain = new ArrayList<StateMachine>();
		// Only the first extended machine of each is followed; the contains check stops a cycle,
		// so A extending B extending A gives [A, B].
		while (machine != null && !chain.contains(machine)) {
			chain.add(machine);
			List<StateMachine> extended = machine.getExtendedStateMachines();
			machine = extended.isEmpty() ? null : extended.get(0);
		}
		return chain;
	}

	/**
	 * Every element of the machine (nested machines left out), in tree order.
	 */
	static List<Element> getContents(StateMachine machine) {
		List<Element> result = new ArrayList<Element>();
		// Nested machines are pruned, since their contents belong to their own extension chain.
		for (TreeIterator<EObject> it = machine.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof StateMachine) {
				it.prune();
			} else if (o instanceof Element) {
				result.add((Element) o);
			}
		}
		return result;
	}

	/**
	 * The first match in tree order; each call scans the whole machine.
	 */
	private static Element findFragment(StateMachine machine, Element root) {
		for (Element candidate : getContents(machine)) {
			if (getRootFragment(candidate) == root) {
				return candidate;
			}
		}
		return null;
	}

	private static Element getRedefined(Element e) {
		if (e instanceof StateMachine) {
			// Only the first extended machine is followed, as in getExtensionChain.
			List<StateMachine> extended = ((StateMachine) e).getExtendedStateMachines();
			return extended.isEmpty() ? null : extended.get(0);
		} else if (e instanceof Region) {
			return ((Region) e).getExtendedRegion();
		} else if (e instanceof State) {
			return ((State) e).getRedefinedState();
		} else if (e instanceof Transition) {
			return ((Transition) e).getRedefinedTransition();
		}
		return null;
	}
}
