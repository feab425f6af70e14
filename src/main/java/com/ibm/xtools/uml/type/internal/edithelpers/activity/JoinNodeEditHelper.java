package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for activity join node.
 */
public class JoinNodeEditHelper
	extends ControlNodeEditHelper {	
	/**
	 * Additional configuration tasks to be applied to the activity node after its creation
	 * by the edit helper.
	 * 
	 * @param activityNode the new activity node being configured.
	 * @param req the initiating request.
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		// The cast assumes this helper is only used for join nodes; any other node type fails
		// here.
		JoinNode joinNode = (JoinNode) activityNode;
		// Each new join node gets an empty opaque expression as its join specification, with no
		// name.
		joinNode.createJoinSpec(null, null, UMLPackage.Literals.OPAQUE_EXPRESSION);
	}

}
