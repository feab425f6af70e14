package com.ibm.xtools.uml.redefinition;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefTransitionUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Transition;

/**
 * A transition in a redefinition context.
 */
public class TransitionRedefinition
		extends Redefinition {

	TransitionRedefinition(Transition transition, EObject contextHint) {
		super(transition, contextHint);
	}

	/**
	 * Returns the effective source; its element is null when no fragment sets
	 * one.
	 */
	public Redefinition getSource() {
		// The vertex wrapper shares this context hint, so its element is read through the same
		// context.
		return new VertexRedefinition(RedefTransitionUtil.getSource((Transition) getElement(), getContextHint()),
			getContextHint());
	}

	/**
	 * Returns the effective target; its element is null when no fragment sets
	 * one.
	 */
	public Redefinition getTarget() {
		return new VertexRedefinition(RedefTransitionUtil.getTarget((Transition) getElement(), getContextHint()),
			getContextHint());
	}
}
