package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ExpansionNode;
import org.eclipse.uml2.uml.ExpansionRegion;

/**
 * Edit helper for activity expansion node.
 *
 */
public class ExpansionNodeEditHelper
	extends ObjectNodeEditHelper {
	
	
	/**
	 * Additional configuration tasks to be applied to the activity node after its creation
	 * by the edit helper.
	 * 
	 * @param activityNode the new activity node being configured.
	 * @param req the initiating request.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		// Inherited configuration runs first, so this class only adds to it; the region link below
		// is skipped for any node that is not an expansion node.
		super.doActivityNodeConfiguration(activityNode, req);
		if (!(activityNode instanceof ExpansionNode)) {
			return;
		}
        // Only a node owned directly by an expansion region becomes its input; a node placed
        // elsewhere keeps no region link.
        if ((activityNode.getOwner() instanceof ExpansionRegion)) {
        		((ExpansionNode)activityNode).setRegionAsInput((ExpansionRegion)activityNode.getOwner());
        }

	}

}
