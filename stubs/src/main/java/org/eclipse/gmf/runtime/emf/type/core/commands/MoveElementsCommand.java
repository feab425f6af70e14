/*
 * Stand-in for GMF runtime's MoveElementsCommand: moves the elements of a MoveRequest into the
 * target container.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;

/**
 * Moves elements, each into the feature getTargetFeature answers for it.
 */
public class MoveElementsCommand
		extends EditElementCommand {

	public MoveElementsCommand(MoveRequest request) {
		super(request.getLabel(), request.getTargetContainer(), request);
	}

	/**
	 * @return the live map of each element to its target feature
	 */
	protected Map getElementsToMove() {
		return ((MoveRequest) getRequest()).getElementsToMove();
	}

	protected EObject getTargetContainer() {
		return ((MoveRequest) getRequest()).getTargetContainer();
	}

	/**
	 * @return the feature given for the element, else the first changeable containment feature of
	 *         the target that accepts it
	 */
	protected EReference getTargetFeature(EObject element) {
		EReference feature = (EReference) getElementsToMove().get(element);
		if (feature != null || getTargetContainer() == null) {
			return feature;
		}
		for (Iterator i = getTargetContainer().eClass().getEAllContainments().iterator(); i.hasNext();) {
			EReference next = (EReference) i.next();
			if (next.isChangeable() && !next.isDerived() && next.getEReferenceType().isInstance(element)) {
				return next;
			}
		}
		return null;
	}

	/**
	 * @return whether there is a target and every element has a feature there that accepts it and
	 *         is neither the target nor one of its containers
	 */
	public boolean canExecute() {
		EObject target = getTargetContainer();
		if (target == null || getElementsToMove().isEmpty()) {
			return false;
		}
		for (Iterator i = getElementsToMove().keySet().iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			EReference feature = getTargetFeature(element);
			if (element == null || feature == null || EcoreUtil.isAncestor(element, target)
				|| !feature.getEReferenceType().isInstance(element)
				|| !feature.getEContainingClass().isSuperTypeOf(target.eClass())) {
				return false;
			}
		}
		return true;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		EObject target = getTargetContainer();
		for (Iterator i = new ArrayList(getElementsToMove().keySet()).iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			EReference feature = getTargetFeature(element);
			if (feature == null) {
				return CommandResult.newErrorCommandResult("No feature of " + target + " can hold " + element); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (feature.isMany()) {
				((Collection) target.eGet(feature)).add(element);
			} else {
				target.eSet(feature, element);
			}
		}
		return CommandResult.newOKCommandResult();
	}
}
