package com.ibm.xtools.uml.msl.internal.redefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

/**
 * Vertex relationships as seen through redefinition.
 */
public class RedefVertexUtil {

	/**
	 * Returns a new modifiable list of every logical transition in the context
	 * of the hint whose effective source is the vertex (compared by root),
	 * each as its most specific fragment. Excluded transitions are included.
	 */
	public static List<Transition> getAllOutgoings(Vertex vertex, EObject hint) {
		StateMachine ctx = RedefUtil.getContext(vertex, hint);
		if (ctx == null) {
			// Outside a state machine, a copy of the vertex's own outgoing transitions.
			return new ArrayList<Transition>(vertex.getOutgoings());
		}

		// the fragments of each logical transition, root-first
		Map<Element, List<Transition>> byRoot = new LinkedHashMap<Element, List<Transition>>();
		List<StateMachine> chain = RedefUtil.getExtensionChain(ctx);
		// From the root-most machine, so each list runs root-first and its last entry is the most
		// specific fragment.
		for (int i = chain.size() - 1; i >= 0; i--) {
			for (Element e : RedefUtil.getContents(chain.get(i))) {
				if (e instanceof Transition) {
					Element root = RedefUtil.getRootFragment(e);
					List<Transition> fragments = byRoot.get(root);
					if (fragments == null) {
						fragments = new ArrayList<Transition>();
						byRoot.put(root, fragments);
					}
					fragments.add((Transition) e);
				}
			}
		}

		Element vertexRoot = RedefUtil.getRootFragment(vertex);
		List<Transition> result = new ArrayList<Transition>();
		for (List<Transition> fragments : byRoot.values()) {
			Vertex source = null;
			// Searches from the most specific fragment back, so a locally set source wins, as in
			// RedefTransitionUtil.getSource.
			for (int i = fragments.size() - 1; i >= 0 && source == null; i--) {
				source = fragments.get(i).getSource();
			}
			// Compared by root, so an inherited vertex and its local fragment count as the same
			// vertex.
			if (source != null && RedefUtil.getRootFragment(source) == vertexRoot) {
				// The transition is answered as its most specific fragment.
				result.add(fragments.get(fragments.size() - 1));
			}
		}
		return result;
	}
}
