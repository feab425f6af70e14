/*
 * Transactional command that moves an activity edge's source, its target, or both, to new nodes.
 * Each end is handled on its own and only when a new node is given that differs from the current
 * end. A source change also moves the edge into the new source's partitions and its structured
 * node or activity. All three fields are cleared after a run, so an instance executes once;
 * canExecute then returns false.
 */
package com.ibm.xtools.uml.type.internal.commands;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.core.util.ProxyUtil;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.StructuredActivityNode;

public class ReorientActivityEdgeCommand extends AbstractTransactionalCommand{
  ActivityEdge _edge;
  ActivityNode _src;
  ActivityNode _tgt;

   public ReorientActivityEdgeCommand(String label, ActivityEdge edge, ActivityNode src, ActivityNode tgt){
    // Affected workspace files are computed from the edge at construction time, using the shared
    // MEditingDomain instance.
    super(MEditingDomain.getInstance(), label, getWorkspaceFiles(edge));
    _edge = edge;
    _src = src;
    _tgt = tgt;
  }

	@Override
	protected CommandResult doExecuteWithResult ( IProgressMonitor progressMonitor , IAdaptable info ) throws ExecutionException {
	    if ( getSourceNode() != null && !getSourceNode().equals(getEdge().getSource())) {
	    	// Unroot the edge from the old source
	        ActivityNode oldSrc = (ActivityNode)ProxyUtil.resolve(getEdge().getSource());
	        oldSrc.getOutgoings().remove(getEdge());
	        // Connect the edge to the new source
	    	getEdge().setSource(getSourceNode());
	    	// Move the edge into the new source's ActivityPartitions
	    	getEdge().getInPartitions().clear();
	    	// Partitions are replaced rather than merged, so the edge ends up in exactly the new
	    	// source's partitions.
	    	getEdge().getInPartitions().addAll(getSourceNode().getInPartitions());
			StructuredActivityNode san = getSourceNode().getInStructuredNode();		
			
			if(san != null)
				getEdge().setInStructuredNode(san);
	        else {
	        	Activity activity = getSourceNode().getActivity();
	        	// A pin owned by an action may report no activity itself, so the owning action's
	        	// activity is used instead. If both are null, the edge's owner is left as it was.
	        	if(activity == null && getSourceNode() instanceof Pin && getSourceNode().eContainer() instanceof Action)
	        		activity = ((Action)getSourceNode().eContainer()).getActivity();
	        	if(activity != null)
	        		getEdge().setActivity(activity);
	        }
	    }
	    if ( getTargetNode() != null && !getTargetNode().equals(getEdge().getTarget())) {
	        InternalEObject oldTrgProxy = (InternalEObject)getEdge().getTarget();
	        ActivityNode oldTgt = (ActivityNode)ProxyUtil.resolve(oldTrgProxy);
	        oldTgt.getIncomings().remove(getEdge());
			getEdge().setTarget(getTargetNode());
	    }
	    // Release references
	    _edge = null;
	    _src = null;
	    _tgt = null;
	    return CommandResult.newOKCommandResult();
	}

    protected final ActivityEdge getEdge(){
      return _edge;
    }

    protected final ActivityNode getSourceNode(){
      return _src;
    }

    protected final ActivityNode getTargetNode(){
      return _tgt;
    }

    /**
     * Returns the node's first partition, resolved from any proxy, or null when the node is in no
     * partition.
     */
    protected ActivityPartition getActivityPartition(ActivityNode node){
      List partitions = node.getInPartitions();
      return partitions != null && !partitions.isEmpty() ? (ActivityPartition)ProxyUtil.resolve((EObject)partitions.get(0)) : null;
    }

	public boolean canExecute() {
		if ( getEdge() != null && ( getSourceNode() != null || getTargetNode() != null )) {
			return true;
		} else {
			return false;
		}
	}
}
