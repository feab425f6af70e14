/*
 * Lets UML Nodes nest one another. New child Nodes go into the nested-node list. A move into a
 * Node, or into an InstanceSpecification typed by Nodes, adds the moved Nodes to the nested nodes
 * of that container or of each such classifier. The command's canExecute and its execution apply
 * the same direct-nesting tests. canExecute rejects the whole move when any pair is already nested
 * in either direction, and execution skips those pairs.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.deployment;

import com.ibm.xtools.uml.type.internal.edithelpers.clazz.ClassEditHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.UMLPackage;

public class NodeEditHelper extends ClassEditHelper
{

    /**
     * Create a non-default edit helper for Node instances
     */
    public NodeEditHelper()
    {
        // A Node created inside a Node goes into the nested-node list.
        getDefaultContainmentFeatures().put(UMLPackage.Literals.NODE,
                UMLPackage.Literals.NODE__NESTED_NODE);
    }

    /*
     * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper#
     * getMoveCommand
     * (org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest)
     */
    protected ICommand getMoveCommand(final MoveRequest req)
    {

        // The command is labelled from the request and works on the target container, which is the
        // element being changed by the move.
        return new EditElementCommand(req.getLabel(), req.getTargetContainer(),
                req)
        {
            protected CommandResult doExecuteWithResult(
                    IProgressMonitor progressMonitor, IAdaptable info)
                    throws ExecutionException
            {

                Map<?, ?> elements = req.getElementsToMove();
                // An empty move is cancelled instead of reported as done.
                if (elements.size() == 0)
                {
                    return CommandResult.newCancelledCommandResult();
                }

                Set<?> keyset = elements.keySet();
                EObject modelRef = req.getTargetContainer();

                Iterator<?> iter = keyset.iterator();
                while (iter.hasNext())
                {
                    EObject element = (EObject)iter.next();

                    // Only direct nesting is checked, in both directions. Moving node A into node
                    // B is skipped if B already holds A, or if A directly holds B.
                    if ((element instanceof Node) && (modelRef instanceof Node)
                            && !((Node)modelRef).getNestedNodes().contains(
                                    element)
                            && !((Node)element).getNestedNodes().contains(
                                    modelRef))
                    {
                        ((Node)modelRef).getNestedNodes().add((Node)element);
                    }

                    // If the target is an InstanceSpecification, the move is applied to every
                    // classifier of that instance that is a Node, using the same two-way nesting
                    // test.
                    if (modelRef instanceof InstanceSpecification)
                    {
                        Iterator<Classifier> listClassifiers = ((InstanceSpecification)modelRef)
                                .getClassifiers().iterator();
                        while (listClassifiers.hasNext())
                        {
                            Classifier cls = listClassifiers.next();

                            if ((element instanceof Node)
                                    && (cls instanceof Node)
                                    && !((Node)cls).getNestedNodes().contains(
                                            element)
                                    && !((Node)element).getNestedNodes()
                                            .contains(cls))
                            {
                                ((Node)cls).getNestedNodes().add((Node)element);
                            }
                        }
                    }

                }

                // Elements that are not Nodes are left untouched, but the command still reports OK
                // with the target container.
                return CommandResult.newOKCommandResult(req
                        .getTargetContainer());
            }

            public boolean canExecute()
            {

                // canExecute repeats the tests from execution but as vetoes: the first moved Node
                // that is already directly nested in either direction blocks the whole move.
                Map<?, ?> elements = req.getElementsToMove();
                if (elements.size() == 0)
                {
                    return false;
                }

                Set<?> keyset = elements.keySet();
                EObject modelRef = req.getTargetContainer();

                Iterator<?> iter = keyset.iterator();
                while (iter.hasNext())
                {
                    EObject element = (EObject)iter.next();

                    if ((element instanceof Node)
                            && (modelRef instanceof Node)
                            && (((Node)modelRef).getNestedNodes().contains(
                                    element) || ((Node)element)
                                    .getNestedNodes().contains(modelRef)))
                    {
                        return false;
                    }

                    // If the target is an instance, any Node classifier that already nests the
                    // moved Node, or is nested in it, blocks the move.
                    if (modelRef instanceof InstanceSpecification)
                    {
                        Iterator<Classifier> listClassifiers = ((InstanceSpecification)modelRef)
                                .getClassifiers().iterator();
                        while (listClassifiers.hasNext())
                        {
                            Classifier cls = listClassifiers.next();

                            if ((element instanceof Node)
                                    && (cls instanceof Node)
                                    && (((Node)cls).getNestedNodes().contains(
                                            element) || ((Node)element)
                                            .getNestedNodes().contains(cls)))
                            {
                                return false;
                            }
                        }
                    }
                }

                // Reaching this point means no pair was found nested, including when nothing moved
                // is a Node.
                return true;
            }
        };
    }

}
