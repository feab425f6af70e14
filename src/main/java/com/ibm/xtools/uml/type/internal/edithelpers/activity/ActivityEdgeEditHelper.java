/*
 * Handles activity edges in three phases: picking an owner at creation, configuring the new edge,
 * and reorienting an existing edge. Creation validates the source and target pair through
 * ActivityUtil, then resolves the owner to the nearest structured activity node or activity
 * enclosing the source. The configure command sets source and target from request parameters, adds
 * the edge to the source's partitions, and gives it a blank opaque-expression guard and a literal
 * weight of 1. Reorient requests are flagged before delegation, then validated before a
 * ReorientActivityEdgeCommand changes the moved end.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.msl.internal.util.UMLOpaqueExpressionUtil;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.commands.ReorientActivityEdgeCommand;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.util.ActivityUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLPackage;

public class ActivityEdgeEditHelper
	extends ElementEditHelper {

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		if (createRequest instanceof CreateRelationshipRequest) {
			//
			// Verify that the candidate containers are acceptable for
			//	the source and target
			//

			CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;
			IElementType elementType = relationshipRequest.getElementType();
			EObject source = relationshipRequest.getSource();
			EObject target = relationshipRequest.getTarget();

			IStatus status = ActivityUtil
				.supportsCreateRelationshipWithStatus(source, target,
					elementType.getEClass());
			// A failing validation status is returned in place of a container, so the edit context
			// is the status object itself rather than an owner.
			if (status.getSeverity() != IStatus.OK) {
				return status;
			}

			// Container of the source, if any.
			EObject container = (source != null) ? source.eContainer() : null;
			//
			// The owner of the edge must be either an Activity
			//	or a StructuredActivityNode.
			//

			if (container != null) {

				if (container instanceof StructuredActivityNode) {
					// When a structured node's pin is the source and ActivityUtil does not class
					// the pair as a structured-node pin edge, the search starts one level higher,
					// so the edge is owned by whatever encloses that structured node.
					if (source instanceof Pin && target != null) {
						if (!ActivityUtil.isStructuredActivityNodePinEdge(
							source, target)) {
							// The edge belongs to the owner of the structured node
							container = container.eContainer();
						}
					}
				}

				// Walks up from the start object to the first StructuredActivityNode or Activity;
				// a source with no container, or a request that is not a relationship request,
				// gives null.
				return EObjectContainmentUtil
					.findContainerOfAnySubtypes(
						container,
						new EClass[] {
							UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE,
							UMLPackage.Literals.ACTIVITY });
			}
		}

		return null;
	}

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {

				ActivityEdge edge = (ActivityEdge)req.getElementToConfigure();

				ActivityNode source = (ActivityNode)req
					.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
				// Source and target come from request parameters and are cast to ActivityNode; the
				// source must be non-null, since its partitions are read next.
				edge.setSource(source);

				ActivityNode target = (ActivityNode)req
					.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
				edge.setTarget(target);

				// add edge to the partitions the source activity node is in
				addReference(source.getInPartitions(), edge);

				// create and set default guard and weight
				OpaqueExpression guard = (OpaqueExpression)edge
					.createGuard(null, null,
						UMLPackage.Literals.OPAQUE_EXPRESSION);
				// The guard is created as an opaque expression with a blank body and no language,
				// then set explicitly as the edge's guard.
				UMLOpaqueExpressionUtil.setBody(guard, "", null); //$NON-NLS-1$
				edge.setGuard(guard);

				LiteralInteger weight = (LiteralInteger)edge.createWeight(null,
					null, UMLPackage.Literals.LITERAL_INTEGER);
				// Every newly configured edge starts with weight 1.
				weight.setValue(1);
				edge.setWeight(weight);

				return CommandResult.newOKCommandResult(edge);
			}
		};
	}

	/*
	 * 	adds activity edge element to each partition of partitions list
	 */
	protected void addReference(List<ActivityPartition> partitions, ActivityEdge element) {
		// Adds the edge to each partition's edge list in turn; an empty list leaves the edge in no
		// partition.
		Iterator<ActivityPartition> partitionIT = partitions.iterator();
		while (partitionIT.hasNext()) {
			ActivityPartition partition = partitionIT.next();
			partition.getEdges().add(element);
		}
	}

	public ICommand getEditCommand(IEditCommandRequest req) {
		if (req instanceof ReorientRelationshipRequest) {
			// Only reorient requests get this parameter; every request, flagged or not, then goes
			// to the superclass unchanged otherwise.
			req.setParameter("USE_EDIT_HELPERS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.getEditCommand(req);
	}

	protected ICommand getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		// Only ActivityEdges can be reoriented here
		EObject connection = req.getRelationship();
		if (!(connection instanceof ActivityEdge)) {
			return new UnexecutableCommand(
				new Status(
					IStatus.WARNING,
					UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEdgeEditHelper__FEEDBACK__Connection_Not_ActivtyEdge));
		}

		//
		// Verify that we support the new source/target combination
		//

		ActivityEdge edge = (ActivityEdge)connection;
		int direction = req.getDirection();
		// Builds the end pair as it will be after the change: reorienting the source of an edge
		// A→B to C checks C→B, and reorienting its target checks A→C.
		EObject eSource = (direction == ReorientRelationshipRequest.REORIENT_SOURCE) ? req
			.getNewRelationshipEnd()
			: edge.getSource();
		EObject eTarget = (direction == ReorientRelationshipRequest.REORIENT_TARGET) ? req
			.getNewRelationshipEnd()
			: edge.getTarget();

		// The last argument tells the validator whether the source end is the one moving.
		IStatus status = ActivityUtil
			.supportsReorientRelationshipWithStatus(edge, eSource, eTarget, req
				.getDirection() == ReorientRelationshipRequest.REORIENT_SOURCE);
		if (status.getSeverity() != IStatus.OK) {
			return new UnexecutableCommand(status);
		}

		if (req.getDirection() == ReorientRelationshipRequest.REORIENT_SOURCE) {
			// Only the moving end is passed and the other is null, so the command changes a single
			// end of the edge.
			return new ReorientActivityEdgeCommand("", //$NON-NLS-1$
				(ActivityEdge)req.getRelationship(), (ActivityNode)req
					.getNewRelationshipEnd(), null);
		}

		return new ReorientActivityEdgeCommand("", //$NON-NLS-1$
			(ActivityEdge)req.getRelationship(), null, (ActivityNode)req
				.getNewRelationshipEnd());
	}
}
