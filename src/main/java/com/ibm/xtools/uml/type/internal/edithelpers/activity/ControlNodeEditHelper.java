package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.ActivityNode;

public class ControlNodeEditHelper
		extends ActivityNodeEditHelper {

	/**
	 * Do not assign name to control nodes
	 */
	protected void assignName(ActivityNode activityNode) {
		return;
	}

	/**
	 * Override to allow the activity owner to be calculated based on an
	 * override passed in such that the location of a control node can be
	 * disassociated from the activity partition of an object node.
	 */
	protected EObject getActivityNodeOwner(EObject element, CreateElementRequest createRequest) {
		// The owner is resolved first; the partitions are cleared only afterwards, so the override
		// affects later steps, not this result.
		EObject owner = super.getActivityNodeOwner(element, createRequest);
		// An override stops the control node from being placed into an object node's partitions.
		if (createRequest.getParameter("uml.activityPartitionsOverride") != null) { //$NON-NLS-1$
			createRequest.setParameter("uml.activityPartitions", null); //$NON-NLS-1$
		}
		return owner;
	}
}
