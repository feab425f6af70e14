package com.ibm.xtools.uml.type.util;

import com.ibm.xtools.uml.msl.internal.util.UMLActionUtil;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.AcceptCallAction;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExpansionNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Utility methods for Activities diagram creation and manipulation
 */
public class ActivityUtil
		extends UMLActionUtil {

	/* Element types that can't be the source of any ActivityEdge */
	private static final EClass[] unsupportedEdgeSourceElements = new EClass[] {
			UMLPackage.Literals.VALUE_PIN, UMLPackage.Literals.ACTIVITY_FINAL_NODE,
			UMLPackage.Literals.FLOW_FINAL_NODE};

	/* Element types that can't be the target of any ActivityEdge */
	private static final EClass[] unsupportedEdgeTargetElements = new EClass[] {
			UMLPackage.Literals.VALUE_PIN, UMLPackage.Literals.INITIAL_NODE};

	/*
	 * Element types that are considered as non executable and thus must match the ActivityEdge type
	 * when connected
	 */
	private static final EClass[] nonExecutableActivityNode = new EClass[] {
			UMLPackage.Literals.CONTROL_NODE, UMLPackage.Literals.OBJECT_NODE};

	public static IStatus supportsCreateRelationshipWithStatus(EObject src, EObject tgt,
			EClass type) {
		// is it an ActivityEdge at all?
		if (EObjectContainmentUtil.isKindAnySubtypeOfKind(type,
				UMLPackage.Literals.ACTIVITY_EDGE) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__No_ActivityEdge);
		}
		
		// make sure at least one element is defined
		if (src == null && tgt == null) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__No_Source_Target);
		} 
		
		if (src != null) {
			// make sure the source is an activity node
			if (!EObjectContainmentUtil.isAnySubtypeOfKind(src, UMLPackage.Literals.ACTIVITY_NODE)
					|| EObjectContainmentUtil.isAnySubtypeOfKinds(src,
							unsupportedEdgeSourceElements)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_ActivityNode);
			}
			// make sure if the source is an InputPin that it belongs to a SAN
			else if (src instanceof InputPin
					&& ((InputPin) src).getInStructuredNode() == null) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_InputPin);
			}
			// ControlFlow can only be phyisically connected to ControlNodes or ActivityNodes
			else if (type == UMLPackage.Literals.CONTROL_FLOW
					&& EObjectContainmentUtil.isAnySubtypeOfKind(src,
							UMLPackage.Literals.OBJECT_NODE)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_ControlFlow);
			}
			// make sure the source parameter node has no incoming edges
			else if (EObjectContainmentUtil.isAnySubtypeOfKind(src,
					UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)
					&& ((ActivityParameterNode) src).getIncomings().isEmpty() == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_ActivtyParameterNode);
			}
			// make sure the source is not an out or return parameter
			else if (EObjectContainmentUtil.isAnySubtypeOfKind(src,
					UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)) {

				Parameter parameter = ((ActivityParameterNode) src).getParameter();
				if (parameter != null) {
					ParameterDirectionKind direction = parameter.getDirection();
					if (direction.equals(ParameterDirectionKind.OUT_LITERAL)
							|| direction.equals(ParameterDirectionKind.RETURN_LITERAL)) {
						return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
								UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_OutActivityParameter);
					}
				}
			}
			// the source is a non-executable type then it and it's edges must match the type
			if (EObjectContainmentUtil.isAnySubtypeOfKinds(src, nonExecutableActivityNode)
					&& type != UMLPackage.Literals.ACTIVITY_EDGE && !(src instanceof JoinNode)
					&& !edgesMatchType((ActivityNode) src, type)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_TypeMatch);
			}
			/*
			 * make sure the source direction is in compliance with the APN constraint - 1 in APN must
			 * have in or inout parameters - 1 out APN must have out, inout, or return parameters
			 */
			else if (isSourceAPNConstraintPassed(src) == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_Constraint);
			}
			// if the element is an InitialNode, only ActivityEdge or ControlFlow can connect to it
			else if (src instanceof InitialNode && type != UMLPackage.Literals.CONTROL_FLOW
					&& type != UMLPackage.Literals.ACTIVITY_EDGE) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_InitialNode);
			}
			// check if there is already an outgoing ActivityEdge from the source MergeNode
			else if (src instanceof MergeNode
					&& ((MergeNode) src).getOutgoings().isEmpty() == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_MergeNode);
			}
			// check if there is already an outgoing ActivityEdge from the source JoinNode
			else if (src instanceof JoinNode
					&& ((JoinNode) src).getOutgoings().isEmpty() == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Source_JoinNode);
			}
		}

		
		if (tgt != null) {
			// make sure that the target is a ActivityNode but not one the not supported
			if (!EObjectContainmentUtil.isAnySubtypeOfKind(tgt, UMLPackage.Literals.ACTIVITY_NODE)
					|| EObjectContainmentUtil.isAnySubtypeOfKinds(tgt,
							unsupportedEdgeTargetElements)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_Unsupported);
			}
			// make sure if the target is an OutputPin the tgtElement belongs to a SAN
			else if (tgt instanceof OutputPin
					&& ((OutputPin) tgt).getInStructuredNode() == null) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_OutputPin);
			}
			// ControlFlow can only be phyisically connected to ControlNodes or ActivityNodes
			else if (type == UMLPackage.Literals.CONTROL_FLOW
					&& EObjectContainmentUtil.isAnySubtypeOfKind(tgt,
							UMLPackage.Literals.OBJECT_NODE)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ControlFlow);
			}
			// make sure the target parameter node is not the source and has no outgoing edges
			else if (EObjectContainmentUtil.isAnySubtypeOfKind(tgt,
					UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)
					&& (src == tgt || ((ActivityParameterNode) tgt).getOutgoings().isEmpty() == false)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ActivityParameter);
			}
			// make sure the target is not an in parameter
			else if (EObjectContainmentUtil.isAnySubtypeOfKind(tgt,
					UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)) {

				Parameter parameter = ((ActivityParameterNode) tgt).getParameter();
				if (parameter != null) {
					ParameterDirectionKind direction = parameter.getDirection();
					if (direction.equals(ParameterDirectionKind.IN_LITERAL)) {
						return new Status(
								IStatus.WARNING,
								UMLTypePlugin.getPluginId(),
								UMLTypeMessages.ActivityEditHelper__FEEDBACK__Not_InActivtyParameterNode);
					}
				}
			}
			// the target is a non-executable type and it or it's edges must match the type
			if (EObjectContainmentUtil.isAnySubtypeOfKinds(tgt, nonExecutableActivityNode)
					&& type != UMLPackage.Literals.ACTIVITY_EDGE && !(tgt instanceof JoinNode)
					&& !edgesMatchType((ActivityNode) tgt, type)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ActivityEdge);
			}
			/*
			 * make sure the target direction is in compliance with the APN constraint - 1 in APN must
			 * have in or inout parameters - 1 out APN must have out, inout, or return parameters
			 * 
			 * 
			 * - a tgt ActivityParameterNode must have a null getOutgoings
			 */
			else if (isTargetAPNConstraintPassed(tgt) == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ParameterDirection);
			}
			// check if there is already an incoming ActivityEdge into the target DecisionNode
			else if (tgt instanceof DecisionNode
					&& ((DecisionNode) tgt).getIncomings().isEmpty() == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_DecisionNode);
			}
			// check if there is already an incoming ActivityEdge into the target ForkNode
			else if (tgt instanceof ForkNode
					&& ((ForkNode) tgt).getIncomings().isEmpty() == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_ForkNode);
			}
		}

		
		/**
		 * an AcceptCallAction with return information can't be the source of an object flow
		 */
		if (checkAction(src, tgt, type) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Target_Action);
		}

		// Type compatibility and containment are only checked when both ends are known, so a
		// partial request with one end null can still pass.
		if (src != null && tgt != null) {

			// if the ends are ObjectNodes then they must satify object flow type compatibility rules
			if (type == UMLPackage.Literals.OBJECT_FLOW
					&& EObjectContainmentUtil.isAnySubtypeOfKind(tgt,
							UMLPackage.Literals.OBJECT_NODE)) {
				Type tgtType = ((ObjectNode) tgt).getType();
				int tgtUpper = 1;
				if (tgt instanceof MultiplicityElement) {
					tgtUpper = ((MultiplicityElement) tgt).upperBound();
				} else {
					// Reached for ObjectNodes that are not MultiplicityElements; for these the
					// node's own upperBound value specification is used.
					tgtUpper = getObjectNodeUpperBound((ObjectNode) tgt);
				}

				// Return "true" if either the target type is not set
				boolean retVal = true;
				// An untyped or non-Classifier target accepts any upstream source. An untyped
				// upstream node still must match the upper bound, because that test is applied
				// after the type test.
				if (tgtType != null && tgtType instanceof Classifier) {
					// Uses nodes upstream of src, so a control node between object nodes is looked
					// through; a src that is itself an ObjectNode yields just itself.
					Iterator upstream = getObjectNodesUpstreamFrom((ActivityNode) src).iterator();
					
					// every upstream object node must conform to the target type and have the same upper bound
					while (upstream.hasNext() == true && retVal == true) {
						ObjectNode node = (ObjectNode) upstream.next();	
						int srcUpper;
						if (node instanceof MultiplicityElement) {
							srcUpper = ((MultiplicityElement) node).upperBound();
						} else {
							srcUpper = getObjectNodeUpperBound(node);
						}
						
						Type srcType = node.getType();
						if(srcType != null && srcType instanceof Classifier) {
							// Overwrites retVal here, but the loop only continues while retVal is
							// true, so an earlier failure is never undone.
							retVal = ((Classifier) srcType).conformsTo((Classifier) tgtType);			
						}
						
						// Upper bounds must be equal, not just compatible. For example a source
						// bound of 1 against a target bound of -1 (no bound, or unlimited) is
						// rejected.
						retVal &= (srcUpper == tgtUpper);
					}
				}
						
				if(retVal == false) {			
					return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
							UMLTypeMessages.ActivityEditHelper__FEEDBACK__Types);
				}

			}

			/**
			 * 1. one or both of the ends maybe owned by StructuredActivityNode (SAN). 2. SAN can't
			 * connect to it's internal pins
			 * 
			 */
			if (isConnectable(src, tgt) == false) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Connectable);
			}

		}

		return Status.OK_STATUS;

	}

	public static boolean supportsCreateRelationship(EObject src, EObject tgt, EClass type) {
		IStatus status = supportsCreateRelationshipWithStatus(src, tgt, type);

		// Any WARNING status from the checks above makes this false.
		if (status.getSeverity() == IStatus.OK) {
			return true;
		}

		return false;
	}

	/*
	 * make sure the source activity parameter node is compliant with the APN constraint - 1 in APN
	 * must have in or inout parameters - 1 out APN must have out, inout, or return parameters
	 * 
	 * 
	 * - a src ActivityParameterNode must have no incoming edges
	 */
	public static boolean isSourceAPNConstraintPassed(EObject src) {

		if (EObjectContainmentUtil.isAnySubtypeOfKind(src,
				UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)) {
			ActivityParameterNode node = (ActivityParameterNode) src;
			Parameter param = node.getParameter();
			// An APN parameter that is neither in nor inout fails only when the node already has
			// outgoing edges. Any incoming edge fails regardless of direction. A null parameter
			// skips the direction test but not the incoming test.
			if (param != null && node.getOutgoings().isEmpty() == false
					&& param.getDirection() != ParameterDirectionKind.IN_LITERAL
					&& param.getDirection() != ParameterDirectionKind.INOUT_LITERAL) {
				return false;
			} else if (node.getIncomings().isEmpty() == false) {
				return false;
			}

		}
		return true;
	}

	/*
	 * make sure the target direction is compliant with the APN constraint - 1 in APN must have in
	 * or inout parameters - 1 out APN must have out, inout, or return parameters
	 */
	public static boolean isTargetAPNConstraintPassed(EObject tgt) {

		if (EObjectContainmentUtil.isAnySubtypeOfKind(tgt,
				UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)) {
			ActivityParameterNode node = (ActivityParameterNode) tgt;
			Parameter param = node.getParameter();
			// Mirror of the source rule: a parameter that is not out, inout or return fails once
			// the node has incomings, and any outgoing edge fails.
			if (param != null && node.getIncomings().isEmpty() == false
					&& param.getDirection() != ParameterDirectionKind.OUT_LITERAL
					&& param.getDirection() != ParameterDirectionKind.INOUT_LITERAL
					&& param.getDirection() != ParameterDirectionKind.RETURN_LITERAL) {
				return false;
			} else if (node.getOutgoings().isEmpty() == false) {
				return false;
			}

		}
		return true;
	}

	private static boolean edgesMatchType(ActivityNode node, EClass type) {
		Iterator iter = node.getIncomings().iterator();
		while (iter.hasNext()) {
			ActivityEdge edge = (ActivityEdge) iter.next();
			if (edge.eClass() != type) {
				return false;
			}
		}

		iter = node.getOutgoings().iterator();
		while (iter.hasNext()) {
			ActivityEdge edge = (ActivityEdge) iter.next();
			if (edge.eClass() != type) {
				return false;
			}
		}

		return true;

	}

	/**
	 * Checks that an AcceptCallAction with return information is not the source of an object flow.
	 */
	private static boolean checkAction(EObject src, EObject tgt, EClass type) {
		// Only an exact AcceptCallAction is matched, not a subclass, and the target is not
		// inspected.
		if (src != null) {
			// if source is AcceptCallAction that has return information then
			// no Object Flow can come out of it
			if (src.eClass() == UMLPackage.Literals.ACCEPT_CALL_ACTION
					&& type == UMLPackage.Literals.OBJECT_FLOW) {
				AcceptCallAction action = (AcceptCallAction) src;
				if (action.getReturnInformation() != null) {
					return false;
				}
			}
		}

		return true;
	}

	private static Set getObjectNodesUpstreamFrom(ActivityNode node) {
		Set result = new HashSet();
		Set visitedControlNodes = new HashSet();
		addObjectNodesUpstreamFrom(node, result, visitedControlNodes);
		return result;
	}

	/**
	 * Collects the object nodes that feed this node, passing through chains of control nodes. An
	 * ObjectNode start collects only itself.
	 */
	private static void addObjectNodesUpstreamFrom(ActivityNode upstreamNode, Set collectedNodes,
			Set visitedControlNodes) {
		if (!(upstreamNode instanceof ObjectNode)) {
			// Visited control nodes are recorded so that cycles of merge or decision nodes end the
			// recursion. Nodes that are neither ObjectNode nor ControlNode stop the walk, and only
			// ObjectFlow edges are followed upstream.
			if (!(upstreamNode instanceof ControlNode) || !visitedControlNodes.add(upstreamNode)) {
				return;
			}
			Iterator iter = upstreamNode.getIncomings().iterator();
			while (iter.hasNext()) {
				ActivityEdge next = (ActivityEdge) iter.next();
				if (next instanceof ObjectFlow) {
					addObjectNodesUpstreamFrom((ObjectFlow) next, collectedNodes,
							visitedControlNodes);
				}
			}
		} else {
			collectedNodes.add(upstreamNode);
		}
	}

	private static void addObjectNodesUpstreamFrom(ObjectFlow flow, Set collectedNodes,
			Set visitedControlNodes) {
		ActivityNode upstreamNode = flow.getSource();
		if (!(upstreamNode instanceof ObjectNode)) {
			if (!(upstreamNode instanceof ControlNode) || !visitedControlNodes.add(upstreamNode)) {
				return;
			}
			Iterator iter = upstreamNode.getIncomings().iterator();
			while (iter.hasNext()) {
				ActivityEdge next = (ActivityEdge) iter.next();
				if (next instanceof ObjectFlow) {
					addObjectNodesUpstreamFrom((ObjectFlow) next, collectedNodes,
							visitedControlNodes);
				}
			}
		} else {
			collectedNodes.add(upstreamNode);
		}

	}

	/**
	 * 
	 * Check whether the specified element can connect to the specified target. This check knows the
	 * physical containment of an element within either a StructuredActivityNode or another
	 * ActivityNode. The first part of these four rules is to make sure that elements are not being
	 * connected to or from something owned by a StrucutredActivityNode. While the second part of
	 * those rules are to make sure the ActivityNodes are being connected to or from elements in the
	 * same container, where the container is either a StructuredActivityNode or another ActivityNode
	 * (e.g. 2 Pins owned by SAN1).
	 * 
	 * 
	 * src tgt result Pin Pin allowed if same SAN or same Parent Pin ActivityNode allowed if same SAN
	 * or same Parent ActivityNode Pin allowed if same SAN or same Parent ActivityNode ActivityNode
	 * allowed if same SAN
	 * 
	 * 
	 * @param src
	 *            the source part element to check
	 * @param tgt
	 *            the target part element to check
	 * @return true if a relationship can be created between the source and target, false if not
	 */
	public static boolean isConnectable(EObject src, EObject tgt) {

		if (!(src instanceof ActivityNode) || !(tgt instanceof ActivityNode)) {
			return false;
		}

		ActivityNode source = (ActivityNode) src;
		ActivityNode target = (ActivityNode) tgt;

		StructuredActivityNode sourceSAN = source.getInStructuredNode();

		// Pins and ExpansionNodes are judged by the SAN or owner they sit on; other nodes are
		// judged by their enclosing SAN alone.
		if (src instanceof Pin || src instanceof ExpansionNode) {

			if (sourceSAN != null) {

				if (isConnectable_sourcePinOnSAN(sourceSAN, target)) {
					return true;
				}

			} else {

				if (isConnectable_sourcePinNotOnSAN(source, target)) {
					return true;
				}
			}
		} else {

			if (isConnectable_sourceNotPin(sourceSAN, target)) {
				return true;
			}
		}

		return false;
	}

	private static boolean isConnectable_sourcePinOnSAN(StructuredActivityNode sourceSAN,
			ActivityNode target) {
		// A pin on a SAN may reach nodes inside that SAN or in the SAN that encloses it. The
		// parent is null at top level, so top-level targets then match.
		StructuredActivityNode sourceSAN_parent = sourceSAN != null ? sourceSAN
				.getInStructuredNode() : null;

		if (target instanceof Pin || target instanceof ExpansionNode) {
			Element element = target.getOwner();
			if (element instanceof ActivityNode) {
				StructuredActivityNode targetPinSAN = target.getInStructuredNode();
				// A target pin counts as the outside of its own SAN when it sits on the SAN's
				// enclosing SAN.
				if (targetPinSAN != null && targetPinSAN == sourceSAN_parent) {
					return true;
				}

				StructuredActivityNode targetPinOwnerSAN = ((ActivityNode) element)
						.getInStructuredNode();
				if (targetPinOwnerSAN == sourceSAN || targetPinOwnerSAN == sourceSAN_parent) {
					return true;
				}
			}
		} else {
			StructuredActivityNode targetSAN = target.getInStructuredNode();
			if (targetSAN == sourceSAN || targetSAN == sourceSAN_parent) {
				return true;
			}
		}

		return false;
	}

	private static boolean isConnectable_sourcePinNotOnSAN(ActivityNode sourcePin,
			ActivityNode target) {
		Element sourcePinOwner = sourcePin.getOwner();
		if (sourcePinOwner instanceof ActivityNode) {

			// A pin not on a SAN is placed by its owning action's SAN; the walk fails when the
			// owner is not an ActivityNode.
			StructuredActivityNode sourceSAN = ((ActivityNode) sourcePinOwner).getInStructuredNode();

			if (target instanceof Pin || target instanceof ExpansionNode) {
				if (sourceSAN != null && target.getInStructuredNode() == sourceSAN) {
					return true;

				}
				Element element = target.getOwner();
				if (element instanceof ActivityNode) {
					StructuredActivityNode targetSAN = ((ActivityNode) element).getInStructuredNode();
					if (targetSAN == sourceSAN) {
						return true;
					}
				}
			} else {
				StructuredActivityNode targetSAN = target.getInStructuredNode();
				if (targetSAN == sourceSAN) {
					return true;
				}
			}
		}

		return false;
	}

	private static boolean isConnectable_sourceNotPin(StructuredActivityNode sourceSAN,
			ActivityNode target) {
		if (target instanceof Pin || target instanceof ExpansionNode) {

			StructuredActivityNode targetPinSAN = target.getInStructuredNode();
			if (targetPinSAN != null && targetPinSAN == sourceSAN) {
				return true;
			}
			Element targetOwner = target.getOwner();
			if (targetOwner instanceof ActivityNode) {

				StructuredActivityNode targetPinOwnerSAN = ((ActivityNode) targetOwner)
						.getInStructuredNode();
				if (targetPinOwnerSAN == sourceSAN) {
					return true;
				}

			}
		} else {

			if (sourceSAN == target.getInStructuredNode()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Check whether the specified element can be created to the specified target element.
	 * 
	 * This check knows the physical containment of an element within either a
	 * StructuredActivityNode or another ActivityNode. The second part of these four rules is to make
	 * sure that if elements are created from a Pin they are created as children of the same parent
	 * Pin is connected to (or always for a new pin from an ActivityNode)
	 * 
	 * 
	 * source target result Pin SAN creation allowed if SAN is the same or the parent node of SAN is
	 * the same Pin ActivityNode creation allowed if parent container of this ActivityNode is the
	 * same ActivityNode SAN creation allowed if SAN is the same ActivityNode ActivityNode creation
	 * allowed
	 * 
	 * @param src
	 *            the source part element to be created from. If it is not an ActivityNode, false is
	 *            returned.
	 * @param targetParent
	 *            the target parent element that the specified element is created to.
	 * @return true if the specified element can be created to the specified target element, false
	 *         if not
	 */

	public static boolean isCreatableAndConnectable(EObject src, EObject targetParent) {

		if (!(src instanceof ActivityNode)) {
			return false;
		}

		ActivityNode source = (ActivityNode) src;
		StructuredActivityNode sourceSAN = source.getInStructuredNode();

		if (src instanceof Pin) {
			if (sourceSAN != null) {
				if (isCreationConnectable_sourcePinOnSAN(sourceSAN, targetParent)) {
					return true;
				}
			} else {
				if (isCreationConnectable_sourcePinNotOnSAN((Pin) src, targetParent)) {
					return true;
				}
			}
		} else {
			if (isCreationConnectable_sourceNotPin(sourceSAN, targetParent)) {
				return true;
			}
		}

		return false;
	}

	private static boolean isCreationConnectable_sourcePinOnSAN(StructuredActivityNode sourceSAN,
			EObject targetParent) {

		StructuredActivityNode sourceSAN_parent = sourceSAN != null ? sourceSAN
				.getInStructuredNode() : null;

		StructuredActivityNode targetSAN = null;
		if (targetParent instanceof StructuredActivityNode) {
			targetSAN = (StructuredActivityNode) targetParent;
		}
		// A pin on a SAN may create into that SAN or into the SAN enclosing it. A non-SAN parent
		// matches only when the enclosing SAN is null.
		if (targetParent == sourceSAN) {

			return true;
		}

		if (targetSAN == sourceSAN_parent) {
			return true;
		}

		return false;
	}

	private static boolean isCreationConnectable_sourcePinNotOnSAN(Pin sourcePin, EObject targetParent) {
		Element sourcePinOwner = sourcePin.getOwner();
		if (sourcePinOwner instanceof ActivityNode) {

			StructuredActivityNode sourceSAN = ((ActivityNode) sourcePinOwner).getInStructuredNode();

			if (targetParent instanceof StructuredActivityNode) {
				if (targetParent == sourceSAN) {
					return true;
				}
			} else if (sourceSAN == null) {
				return true;
			}
		}

		return false;
	}

	private static boolean isCreationConnectable_sourceNotPin(StructuredActivityNode sourceSAN,
			EObject targetParent) {

		if (sourceSAN == null && !(targetParent instanceof StructuredActivityNode)) {
			return true;
		}

		if (sourceSAN == targetParent) {
			return true;
		}

		return false;
	}

	/**
	 * Check if this relationship is a child of a StructuredActivityNode and supposed to be connected
	 * to an element inside this StructuredActivityNode
	 * <p>
	 * If the source is a Pin owned by the SAN and the target is a Pin or ActivityNode inside the
	 * SAN, then that edge should cause the creation of a new ActivityEdge diagram element. Except if
	 * one of the ends not belongs to SAN but it belongs to one of it's children -> in this case the
	 * edge also causes the creation of an ActivityEdge under the SAN
	 * 
	 * @param source
	 *            the source part element of the link being created; may be <code>null</code> if the
	 *            source was not determined
	 * @param target
	 *            the target part element of the link being created; may be <code>null</code> if the
	 *            target was not determined
	 * @return true if the relationship is a child of a StructuredActivityNode and it connects to a
	 *         Pin or ActivityNode inside this StructuredActivityNode, otherwise false
	 */
	public static boolean isStructuredActivityNodePinEdge(EObject source, EObject target) {
		// Null source gives a null container, so the method returns false without touching the
		// target.
		EObject container = source != null ? source.eContainer() : null;

		// if the source has parent as SAN and it is a pin and the target is not null
		if (container instanceof StructuredActivityNode
				&& (source instanceof Pin || source instanceof ExpansionNode) && target != null) {

			// if the target is a Pin or a Node
			if (target instanceof Pin || target instanceof ExpansionNode) {
				// This cast is safe because Pin and ExpansionNode are both ObjectNodes.
				Element pinOwner = ((ObjectNode) target).getOwner();
				if (pinOwner instanceof ActivityNode) {
					StructuredActivityNode targetOwnerSAN = ((ActivityNode) pinOwner)
							.getInStructuredNode();
					if (targetOwnerSAN == container) {
						return true;
					}
				}
			} else if (target instanceof ActivityNode) {
				StructuredActivityNode targetSAN = ((ActivityNode) target).getInStructuredNode();
				if (targetSAN == container) {
					return true;
				}
			}
		}

		return false;
	}

	public static IStatus supportsReorientRelationshipWithStatus(ActivityEdge edge, EObject src,
			EObject tgt, boolean isSourceReorient) {

		EClass type = edge.eClass();

		// is it an ActivityEdge at all?
		if (EObjectContainmentUtil.isKindAnySubtypeOfKind(type,
				UMLPackage.Literals.ACTIVITY_EDGE) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Edge);
		}

		// make sure both src and tgt are defined
		if (src == null || tgt == null) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_Target);
		} else if (!EObjectContainmentUtil.isAnySubtypeOfKind(src,
				UMLPackage.Literals.ACTIVITY_NODE)
				|| EObjectContainmentUtil.isAnySubtypeOfKinds(src, unsupportedEdgeSourceElements)) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Unsupported);
		}
		// make sure if the source is an InputPin that it belongs to a SAN
		else if (src instanceof InputPin && ((InputPin) src).getInStructuredNode() == null) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_InputPin);
		}
		// make sure the source parameter node has no incoming edges
		else if (EObjectContainmentUtil.isAnySubtypeOfKind(src,
				UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)
				&& ((ActivityParameterNode) src).getIncomings().isEmpty() == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_ParameterNode);
		}
		// make sure the source direction is in compliance with the APN constraint
		else if (isSourceAPNConstraintPassed(src) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_Constraint);
		}
		// if the element is an InitialNode, only ControlFlow can connect to it
		else if (src instanceof InitialNode && type != UMLPackage.Literals.CONTROL_FLOW) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_InitialNode);
		}
		// if its source is a merge node with an outgoing edge, it cannot have more than one outgoing
		// edges
		else if (src instanceof MergeNode && ((MergeNode) src).getOutgoings().isEmpty() == false
				&& isSourceReorient) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_MergeNode);
		}
		// if its source is a join node with an outgoing edge, it cannot have more than one outgoing
		// edges
		else if (src instanceof JoinNode && ((JoinNode) src).getOutgoings().isEmpty() == false
				&& isSourceReorient) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_JoinNode);
		}
		// make sure that the target is ActivityNode but not one the not supported
		else if (!EObjectContainmentUtil
				.isAnySubtypeOfKind(tgt, UMLPackage.Literals.ACTIVITY_NODE)
				|| EObjectContainmentUtil.isAnySubtypeOfKinds(tgt, unsupportedEdgeTargetElements)) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_Unsupported);
		}
		// make sure if the target is an OutputPin the tgtElement belongs to a SAN
		else if (tgt instanceof OutputPin && ((OutputPin) tgt).getInStructuredNode() == null) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_OutputPin);
		}
		// make sure the target parameter node is not the source and has no outgoing edges
		else if (EObjectContainmentUtil.isAnySubtypeOfKind(tgt,
				UMLPackage.Literals.ACTIVITY_PARAMETER_NODE)
				&& (src == tgt || ((ActivityParameterNode) tgt).getOutgoings().isEmpty() == false)) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_ActivityParameter);
		} else if (isTargetAPNConstraintPassed(tgt) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_Constraint);
		}
		// if its target is a decision node with an incoming edge, there can be a maximum of one
		// incoming edge
		else if (tgt instanceof DecisionNode
				&& ((DecisionNode) tgt).getIncomings().isEmpty() == false && !isSourceReorient) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_DecisionNode);
		}
		// if its target is a fork node with an incoming edge, there can be a maximum of one incoming
		// edge
		else if (tgt instanceof ForkNode && ((ForkNode) tgt).getIncomings().isEmpty() == false
				&& !isSourceReorient) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_ForkNode);
		}
		/**
		 * an AcceptCallAction with return information can't be the source of an object flow
		 */
		else if (checkAction(src, tgt, type) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_Target_Action);
		}
		// if the ends are ObjectNodes then they must satify object flow type compatibility rules
		else if (type == UMLPackage.Literals.OBJECT_FLOW
				&& EObjectContainmentUtil.isAnySubtypeOfKind(tgt, UMLPackage.Literals.OBJECT_NODE)) {
			Type tgtType = ((ObjectNode) tgt).getType();
			int tgtUpper = 1;
			if (tgt instanceof MultiplicityElement) {
				tgtUpper = ((MultiplicityElement) tgt).upperBound();
			} else {
				tgtUpper = getObjectNodeUpperBound((ObjectNode) tgt);
			}

			// Return "true" if either the target type is not set
			boolean retVal = true;
			if (tgtType != null && tgtType instanceof Classifier) {
				Iterator upstream = getObjectNodesUpstreamFrom((ActivityNode) src).iterator();
				
				// every upstream object node must conform to the target type and have the same upper bound
				while (upstream.hasNext() == true && retVal == true) {
					ObjectNode node = (ObjectNode) upstream.next();	
					int srcUpper;
					if (node instanceof MultiplicityElement) {
						srcUpper = ((MultiplicityElement) node).upperBound();
					} else {
						srcUpper = getObjectNodeUpperBound(node);
					}
					
					Type srcType = node.getType();
					if(srcType != null && srcType instanceof Classifier) {
						retVal = ((Classifier) srcType).conformsTo((Classifier) tgtType);			
					}
					
					retVal &= (srcUpper == tgtUpper);
				}
			}
					
			if(retVal == false) {			
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_Target_ObjectNode);
			}
		} 
		/**
		 * 1. one or both of the ends maybe owned by StructuredActivityNode (SAN). 2. SAN can't
		 * connect to it's internal pins
		 * 
		 */
		if (isConnectable(src, tgt) == false) {
			return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
					UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_Target_Connectable);
		}
		// if the edge is originating at a control node that only allows constrained types then that
		// type must be matched here
		else if (src instanceof ControlNode && !(src instanceof JoinNode)) {
			// JoinNodes are skipped because they can mix flow types. The edge itself is ignored so
			// the node's other edges decide the required type.
			IElementType requiredType = getControlNodeConnectionsType((ControlNode) src, 0, edge);
			if (requiredType != null && requiredType != getReorientActivityEdgeType(edge, src, tgt)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Source_ControlNode);
			}
		}
		// if the edge is ending at a control node that only allows constrained types then that type
		// must be matched here
		if (tgt instanceof ControlNode && !(tgt instanceof JoinNode)) {
			IElementType requiredType = getControlNodeConnectionsType((ControlNode) tgt, 0, edge);
			if (requiredType != null && requiredType != getReorientActivityEdgeType(edge, src, tgt)) {
				return new Status(IStatus.WARNING, UMLTypePlugin.getPluginId(),
						UMLTypeMessages.ActivityEditHelper__FEEDBACK__Reorient_Target_ControlNode);
			}
		}

		return Status.OK_STATUS;

	}

	public static boolean supportsReorientRelationship(ActivityEdge edge, EObject src, EObject tgt,
			boolean isSourceReorient) {
		IStatus status = supportsReorientRelationshipWithStatus(edge, src, tgt, isSourceReorient);

		if (status.getSeverity() == IStatus.OK) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the upper bound value of the object node, or -1 if it has none.
	 */
	private static int getObjectNodeUpperBound(ObjectNode node) {
		// Only LiteralInteger and LiteralUnlimitedNatural bounds are read. Any other or absent
		// specification gives -1, the same value an unlimited literal yields.
		ValueSpecification upperBound = node.getUpperBound();

		if (upperBound != null) {
			if (upperBound instanceof LiteralInteger)
				return upperBound.integerValue();
			else if (upperBound instanceof LiteralUnlimitedNatural)
				return upperBound.unlimitedValue();
		}

		return -1;
	}

	/**
	 * Check Stereotypes annotation which specifies the kinds of elements to which this stereotype
	 * can be applied. Note that in UML, "extension" is used to link a stereotype to a metaclass.
	 * 
	 * @param stereotypes
	 *            collection of Stereotypes to check
	 * @param eClass
	 *            UML Metaclass to check against
	 * @return true iff Every Stereotype can be applied to this EClass.
	 */
	public static boolean hasStereotypesSupport(List<Stereotype> stereotypes, EClass eClass) {
		boolean stereotypesApplyToEClass = true;

		Iterator<Stereotype> iter = stereotypes.iterator();

		// Stops at the first stereotype that fails. An empty list returns true.
		while (iter.hasNext() && stereotypesApplyToEClass == true) {
			Stereotype stereotype = iter.next();

			List<org.eclipse.uml2.uml.Class> extendedMetaclasses = stereotype
					.getAllExtendedMetaclasses();

			// A direct match passes. Otherwise one extended metaclass whose UML EClass is a
			// supertype of eClass passes. A stereotype with no extended metaclasses also passes,
			// since the loop never runs.
			if (!extendedMetaclasses.contains(eClass)) {
				for (Iterator it = extendedMetaclasses.iterator(); it.hasNext();) {
					stereotypesApplyToEClass = false;
					org.eclipse.uml2.uml.Class clss = (org.eclipse.uml2.uml.Class) it.next();
					// Looks up the metaclass by name in the UML package; names with no EClass in
					// the package never match.
					EClassifier metaClass = UMLPackage.eINSTANCE.getEClassifier(clss.getName());
					// just to make sure it can be cast into EClass
					if (metaClass instanceof EClass && ((EClass) metaClass).isSuperTypeOf(eClass)) {
						stereotypesApplyToEClass = true;
						break;
					}
				}
			}
		}

		return stereotypesApplyToEClass;
	}

	public static IElementType getCreateActivityEdgeRequestType(EObject source, EObject target) {
		// ObjectFlow is returned as soon as either end is an ObjectNode.
		if (!(source instanceof ObjectNode) && !(target instanceof ObjectNode)) {
			IElementType rType = null;
			if (source instanceof ControlNode) {
				rType = getControlNodeConnectionsType((ControlNode) source, 0, null);
			} else if (target instanceof ControlNode) {
				rType = getControlNodeConnectionsType((ControlNode) target, 0, null);
			}

			// With neither end an ObjectNode, ControlFlow is the default unless a control end
			// already requires another type. Only the source is consulted when it is a
			// ControlNode.
			return (rType == null) ? UMLElementTypes.CONTROL_FLOW : rType;
		}
		return UMLElementTypes.OBJECT_FLOW;
	}

	public static IElementType getReorientActivityEdgeType(ActivityEdge edge, EObject source,
			EObject target) {
		if (!(source instanceof ObjectNode) && !(target instanceof ObjectNode)) {
			IElementType rType = null;
			if (source instanceof ControlNode) {
				rType = getControlNodeConnectionsType((ControlNode) source, 0, edge);
			} else if (target instanceof ControlNode) {
				rType = getControlNodeConnectionsType((ControlNode) target, 0, edge);
			}

			return (rType == null) ? UMLElementTypes.CONTROL_FLOW : rType;
		}
		return UMLElementTypes.OBJECT_FLOW;
	}

	/**
	 * Returns ObjectFlow only if both ends are object nodes or control nodes whose existing
	 * connections require an object flow; otherwise ControlFlow.
	 */
	public static EClass getCompletedActivityEdgeType(ActivityEdge edge, EObject source,
			EObject target) {
		// Two object nodes always give an ObjectFlow, without looking at edges.
		if (source instanceof ObjectNode && target instanceof ObjectNode) {
			return UMLPackage.Literals.OBJECT_FLOW;
		}


		// Chooses ObjectFlow only when each end either is an ObjectNode or is a ControlNode whose
		// existing edges are not ControlFlow, and the other end then is an ObjectNode or a
		// ControlNode already carrying ObjectFlow. Two unconstrained ControlNodes (both returning
		// null) therefore fall through to ControlFlow; reordering the && and || changes this,
		// since && binds tighter.
		if ((source instanceof ObjectNode || source instanceof ControlNode
				&& getControlNodeConnectionsType((ControlNode) source, 0, edge) != UMLElementTypes.CONTROL_FLOW && (target instanceof ObjectNode
				|| target instanceof ControlNode
				&& getControlNodeConnectionsType((ControlNode) target, 0, edge) == UMLElementTypes.OBJECT_FLOW))
				&& (target instanceof ObjectNode
						|| target instanceof ControlNode
						&& getControlNodeConnectionsType((ControlNode) target, 0, edge) != UMLElementTypes.CONTROL_FLOW && (source instanceof ObjectNode
						|| source instanceof ControlNode
						&& getControlNodeConnectionsType((ControlNode) source, 0, edge) == UMLElementTypes.OBJECT_FLOW))) {
			return UMLPackage.Literals.OBJECT_FLOW;
		}
		return UMLPackage.Literals.CONTROL_FLOW;
	}

	/**
	 * Returns the flow type required by the existing connections of the control node, ignoring the
	 * given edge, or null if it is not constrained.
	 */
	private static IElementType getControlNodeConnectionsType(ControlNode node,
			int minConnections, ActivityEdge edgeToIgnore) {
		EClass eClass = null;

		List<ActivityEdge> incomings = node.getIncomings();
		List<ActivityEdge> outgoings = node.getOutgoings();

		boolean isJoinNode = (node instanceof JoinNode);

		// With minConnections of 0, as at every call here, this test always passes.
		if (incomings.size() + outgoings.size() >= minConnections) {
			if (incomings.isEmpty() == false) {
				Iterator iter = incomings.iterator();
				while (iter.hasNext()) {
					ActivityEdge inEdge = (ActivityEdge) iter.next();
					// The ignored edge is the one being reoriented, so its own current type does
					// not constrain the check of its new ends; a null edgeToIgnore ignores
					// nothing.
					if (inEdge.equals(edgeToIgnore) == false) {
						eClass = inEdge.eClass();
						// On a JoinNode, incoming ControlFlow edges are skipped so that a single
						// incoming ObjectFlow decides the type; for other control nodes the first
						// non-ignored incoming edge decides.
						if (isJoinNode && eClass != UMLPackage.Literals.OBJECT_FLOW) {
							continue;
						} else {
							break;
						}
					}
				}
			}

			// Outgoing edges are consulted only when the incomings gave no answer, or on a
			// JoinNode whose incomings held only ControlFlow. For a JoinNode the first outgoing
			// edge then overrides that ControlFlow result.
			if ((eClass == null || isJoinNode && eClass == UMLPackage.Literals.CONTROL_FLOW)
					&& outgoings.isEmpty() == false) {
				Iterator iter = outgoings.iterator();
				while (iter.hasNext()) {
					ActivityEdge outEdge = (ActivityEdge) iter.next();
					if (outEdge.equals(edgeToIgnore) == false) {
						eClass = outEdge.eClass();
						break;
					}
				}
			}

			if (eClass == UMLPackage.Literals.OBJECT_FLOW) {
				return UMLElementTypes.OBJECT_FLOW;
			} else if (eClass == UMLPackage.Literals.CONTROL_FLOW) {
				return UMLElementTypes.CONTROL_FLOW;
			}
		}

		// Null means the node has no other edges, or only edges of some other ActivityEdge
		// subclass, so any flow type is accepted.
		return null;

	}

}
