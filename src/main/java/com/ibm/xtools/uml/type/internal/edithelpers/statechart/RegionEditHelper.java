/*
 * Controls where regions may be created and which region features hold new states, pseudostates
 * and transitions. Regions may go in state machines and in states that are neither submachine
 * states nor final states. Any other container gets no edit context.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.UMLPackage;

public class RegionEditHelper extends ElementEditHelper {

	/**
	 * States and pseudostates created in a region go into its subvertices, and transitions go into
	 * its transition list.
	 */
	public RegionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.STATE,
				UMLPackage.Literals.REGION__SUBVERTEX);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PSEUDOSTATE,
				UMLPackage.Literals.REGION__SUBVERTEX);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.TRANSITION,
				UMLPackage.Literals.REGION__TRANSITION);
	}

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		EObject owner = createRequest.getContainer();
		if (EObjectContainmentUtil.isAnySubtypeOfKind(owner, UMLPackage.Literals.STATE)) {
			if (((State) owner).isSubmachineState() || owner instanceof FinalState) {
				return null;
			} else {
				return owner;
			}
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(owner, UMLPackage.Literals.STATE_MACHINE)) {
			return owner;
		}
		return null;
	}
}
