package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.internal.edithelpers.common.NamespaceEditHelper;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityGroup;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.CallAction;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.StartObjectBehaviorAction;
import org.eclipse.uml2.uml.StructuredActivityNode;

public class ActivityNodeEditHelper
	extends NamespaceEditHelper {

	protected Object getCreationEditContext(
			CreateElementRequest createRequest) {
		EObject container = createRequest.getContainer();
		return getActivityNodeOwner(container, createRequest);
	}

	protected EObject getActivityNodeOwner(EObject element,
			CreateElementRequest createRequest) {
		//
		// We need to resolve the container down to either an Activity
		//	or StructuredActivityNode element, so that the ActivityNode
		//	can be properly created.
		//

		EObject result = null;

		// A structured node is itself a valid owner; its partitions are stored so the new node
		// joins the same partitions.
		if (element instanceof StructuredActivityNode) {
			result = element;

			//
			// Store the element's partition[s] in the request. The
			//	new ActivityNode is added to these partitions when
			//	it is configured.
			//

			ActivityNode san = (ActivityNode)element;
			List partitions = san.getInPartitions();
			createRequest.setParameter("uml.activityPartitions", partitions); //$NON-NLS-1$

		} else if (element instanceof Activity) {
			result = element;

		} else if (element instanceof ActivityGroup) {
			// A group is resolved to the activity that owns it, and the group is recorded in the
			// request.
			result = getActivity((ActivityGroup)element);
			createRequest.setParameter("uml.activityGroup", element); //$NON-NLS-1$

			if (element instanceof ActivityPartition) {
				createRequest.setParameter("uml.activityPartitions", //$NON-NLS-1$
					Collections.singletonList(element));
			}
		} else if (element instanceof ActivityNode) {
			// A node given as the container resolves to its activity, so the new node becomes a
			// sibling rather than a child.
			result = ((ActivityNode)element).getActivity();
		} else if (element instanceof InteractionUse) {
			result = element;
		}

		// Null when the container is none of the supported kinds.
		return result;
	}

	private Activity getActivity(ActivityGroup group) {
		// Walk up the super groups until one is owned by an activity

		Activity activity = group.getInActivity();
		if (activity == null) {
			// Recurses through super groups; a group chain with no owning activity ends with a
			// null super group.
			activity = getActivity(group.getSuperGroup());
		}
		return activity;
	}

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				ActivityNode activityNode = (ActivityNode)req
					.getElementToConfigure();

				List partitions = (List)req
					.getParameter("uml.activityPartitions"); //$NON-NLS-1$
				if (partitions != null) {
					Iterator iter = partitions.iterator();

					while (iter.hasNext()) {
						ActivityPartition partition = (ActivityPartition)iter
							.next();
						// Partitions stored in the request at creation time receive the node here,
						// before naming and subclass configuration.
						partition.getNodes().add(activityNode);
					}
				}

				// Call actions other than StartObjectBehaviorAction are left unnamed
				if (!(activityNode instanceof CallAction)
					|| activityNode instanceof StartObjectBehaviorAction) {
					assignName(activityNode);
				}
				// Hook so descendants can do additional configuration
				//	based on the ConfigureRequest.

				doActivityNodeConfiguration(activityNode, req);

				return CommandResult.newOKCommandResult();
			}
		};
	}

	protected void doActivityNodeConfiguration(ActivityNode activityNode,
			ConfigureRequest req) {
		//		Hook to allow more configuration by the subclasses.  
		//	See the descendants of this class for specific configuration details. 
	}

	protected void assignName(ActivityNode activityNode) {
		// Now autoname it based on the type.
		String prefix = MetaModelUtil.getLocalName(activityNode.eClass());
		if (prefix != null) {
			Object featureValue = activityNode.eContainer().eGet(
				activityNode.eContainmentFeature());
			// Autoname only needs sibling names; a single-valued containment feature gives an
			// empty list.
			List containmentList = featureValue instanceof List ? (List)featureValue
				: Collections.EMPTY_LIST;
			AutonameUtil.autoname(containmentList, activityNode, prefix, true);
		}
	}
}
