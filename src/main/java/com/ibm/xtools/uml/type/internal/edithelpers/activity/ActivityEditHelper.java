/*
 * Edit helper for activities themselves. The constructor maps edge, partition and node types to
 * the activity's edge, partition and node lists as default containment features. Creation context
 * comes from the class that declares the request's containment feature, or else from the nearest
 * package, behaviored classifier, template parameter or transition. A created parameter or
 * activity parameter node always gets a linked partner; pins and expansion nodes are refused.
 * Generic edge requests are narrowed to a concrete edge type, and moves into an activity also make
 * moved partitions owned by it.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.BehaviorEditHelper;
import com.ibm.xtools.uml.type.util.ActivityUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashSet;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.UMLPackage;

public class ActivityEditHelper
	extends BehaviorEditHelper {

	public ActivityEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.ACTIVITY_EDGE,
			UMLPackage.Literals.ACTIVITY__EDGE);
		getDefaultContainmentFeatures().put(
			UMLPackage.Literals.ACTIVITY_PARTITION,
			UMLPackage.Literals.ACTIVITY__PARTITION);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.ACTIVITY_NODE,
			UMLPackage.Literals.ACTIVITY__NODE);
	}

	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		// With an explicit feature, the owner is the nearest ancestor of the request's container
		// that is a subtype of the feature's declaring class; for example, ACTIVITY__NODE resolves
		// to the nearest Activity.
		EReference feature = createRequest.getContainmentFeature();
		if (feature != null) {
			EClass containerType = feature.getEContainingClass();
			return EObjectContainmentUtil.findContainerOfAnySubtype(
				createRequest.getContainer(), containerType);
		}
		return EObjectContainmentUtil.findContainerOfAnySubtypes(createRequest
			.getContainer(), new EClass[] {UMLPackage.Literals.PACKAGE,
			UMLPackage.Literals.BEHAVIORED_CLASSIFIER,
			UMLPackage.Literals.TEMPLATE_PARAMETER,
			UMLPackage.Literals.TRANSITION});
	}

	protected boolean canCreateDiagram(IDiagramElementType diagramType,
			CreateElementRequest request) {
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();

		// Only activity and interaction overview diagrams may be created under an activity; every
		// other kind is refused.
		if (diagramKind != UMLDiagramKind.ACTIVITY_LITERAL
			&& diagramKind != UMLDiagramKind.INTERACTION_OVERVIEW_LITERAL) {
			return false;
		}
		return true;
	}

	/**
	 * EXTENDED: additional logic to handle parameters (parameter & parameterNode)
	 */
	protected ICommand getCreateCommand(final CreateElementRequest req) {
		EClass eClass = req.getElementType().getEClass();

		// Input, output and value pins, expansion nodes and their subtypes cannot be created
		// directly in an activity; the request gets an unexecutable command.
		if (UMLPackage.Literals.INPUT_PIN.isSuperTypeOf(eClass)
			|| UMLPackage.Literals.OUTPUT_PIN.isSuperTypeOf(eClass)
			|| UMLPackage.Literals.VALUE_PIN.isSuperTypeOf(eClass)
			|| UMLPackage.Literals.EXPANSION_NODE.isSuperTypeOf(eClass)) {
			return RMPCoreUtil.getUnexecutableCommand();
		} else if (UMLPackage.Literals.PARAMETER.isSuperTypeOf(eClass)
			|| UMLPackage.Literals.ACTIVITY_PARAMETER_NODE.isSuperTypeOf(eClass)) {

			/*
			 * This command creates both the Parameter, as well as its ActivityParameterNode
			 */

			CreateElementCommand createElementCommand = new CreateElementCommand(
				req) {

				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					Object result = null;

					Parameter parameter = null;
					ActivityParameterNode activityParameterNode = null;

					// create first element
					CreateElementCommand cec = new CreateElementCommand(req);
					// The requested element is created first on the same request, so
					// req.getNewElement() holds it when the partner is linked below.
					cec.execute(null, null);

					// create second element
					CreateElementRequest createOtherElementReq = null;

					// A requested Parameter gets an ActivityParameterNode in the same container
					// that refers to it, and the Parameter is the result.
					if (UMLPackage.Literals.PARAMETER.isSuperTypeOf(eClass)) {
						// create activity parameter node
						createOtherElementReq = new CreateElementRequest(
							UMLElementTypes.ACTIVITY_PARAMETER_NODE);
						createOtherElementReq.setContainer(req.getContainer());
						new CreateElementCommand(createOtherElementReq)
							.execute(new NullProgressMonitor(), null);

						// Establish relationship
						parameter = (Parameter)req.getNewElement();
						activityParameterNode = (ActivityParameterNode)createOtherElementReq
							.getNewElement();

						activityParameterNode.setParameter(parameter);

						result = parameter;
					} else {
						// create parameter
						createOtherElementReq = new CreateElementRequest(
							UMLElementTypes.PARAMETER);
						createOtherElementReq.setContainer(req.getContainer());
						new CreateElementCommand(createOtherElementReq)
							.execute(new NullProgressMonitor(), null);

						// Establish relationship
						parameter = (Parameter)createOtherElementReq
							.getNewElement();

						// The mirror case: a Parameter is created in the same container and set on
						// the requested node, and the node is the result, so the command reports
						// the element type that was asked for.
						activityParameterNode = (ActivityParameterNode)req
							.getNewElement();
						activityParameterNode.setParameter(parameter);
						result = activityParameterNode;
					}

					// return created object
					return CommandResult.newOKCommandResult(result);
				}

			};
			return createElementCommand;
		}

		// This is an exact class match, so subtypes of ActivityPartition fall through to the
		// superclass command.
		if (req.getElementType().getEClass() == UMLPackage.Literals.ACTIVITY_PARTITION) {
			return new CreateElementCommand(req) {

				public boolean canExecute() {
					// Targeting the activity's partition list skips the inherited check and always
					// reports executable; any other containment feature must pass the normal
					// check.
					if (!UMLPackage.Literals.ACTIVITY__PARTITION
						.equals(getContainmentFeature())) {
						if (!super.canExecute()) {
							return false;
						}
					}

					return true;
				}
			};
		}

		return super.getCreateCommand(req);
	}

	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {

		// The generic activity-edge type is replaced by a concrete type that ActivityUtil picks
		// from the source and target. The container, containment feature and client context are
		// kept; other element types go straight to the superclass.
		if (UMLElementTypes.ACTIVITY_EDGE.equals(req.getElementType())) {
			EObject source = req.getSource();
			EObject target = req.getTarget();
			IElementType elementType = ActivityUtil
				.getCreateActivityEdgeRequestType(source, target);
			CreateRelationshipRequest newRequest = new CreateRelationshipRequest(
				req.getContainer(), source, target, elementType, req
					.getContainmentFeature());
			newRequest.setClientContext(req.getClientContext());
			return super.getCreateRelationshipCommand(newRequest);
		} else {
			return super.getCreateRelationshipCommand(req);
		}
	}

	protected ICommand getMoveCommand(MoveRequest req) {
		ICommand cmd = super.getMoveCommand(req);
		// A null base command means the move is not supported, and it is passed back unchanged.
		if (cmd == null) {
			return cmd;
		}

		/*
		 * If we are moving into an activity, then 
		 * any partitions in the move need to have 
		 * their parent set to the activity
		 */

		EObject container = req.getTargetContainer();
		if (!(container instanceof Activity)) {
			return cmd;
		}

		/*
		 * Collect all the moving partitions
		 */

		final HashSet<ActivityPartition> movedPartitions = new HashSet<ActivityPartition>();
		// Only the keys of the elements-to-move map are scanned; partitions among them are
		// collected into a set, which drops duplicates.
		for (Object obj : req.getElementsToMove().keySet()) {
			if (obj instanceof ActivityPartition) {
				ActivityPartition partition = (ActivityPartition)obj;
				movedPartitions.add(partition);
			}
		}
		if (movedPartitions.isEmpty()) {
			return cmd;
		}

		/*
		 * Establish this partitions' ownership with the container
		 */

		final Activity activity = (Activity)container;
		// The extra command runs in the editing domain of the target activity.
		ICommand c = new AbstractTransactionalCommand(TransactionUtil
			.getEditingDomain(activity), null, null) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {

				List<ActivityPartition> partitions = activity.getPartitions();
				for (ActivityPartition partition : movedPartitions) {
					// Partitions already in the activity's list are skipped, so moving a partition
					// within the same activity does not add it twice.
					if (!partitions.contains(partition)) {
						partitions.add(partition);
					}
				}

				return CommandResult.newOKCommandResult();
			}
		};

		// The ownership step is composed after the base move command, so it runs once the elements
		// have been moved.
		cmd = CompositeCommand.compose(cmd, c);

		return cmd;
	}
}
