/*
 * Stand-in for GMF runtime's SetValueCommand: sets a feature of an element to the value of a
 * SetRequest.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Sets a feature value. For a many-valued feature a List replaces the contents and any other value
 * is added.
 */
public class SetValueCommand
		extends EditElementCommand {

	public SetValueCommand(SetRequest request) {
		super(request.getLabel(), request.getElementToEdit(), request);
	}

	/**
	 * @return whether the feature belongs to the element's class, is changeable and accepts the value
	 */
	public boolean canExecute() {
		SetRequest request = (SetRequest) getRequest();
		EObject element = request.getElementToEdit();
		EStructuralFeature feature = request.getFeature();
		if (element == null || feature == null || !feature.isChangeable()
			|| !element.eClass().getEAllStructuralFeatures().contains(feature)) {
			return false;
		}
		Object value = request.getValue();
		if (feature.isMany() && value instanceof Collection) {
			for (Iterator i = ((Collection) value).iterator(); i.hasNext();) {
				if (!accepts(feature, i.next())) {
					return false;
				}
			}
			return true;
		}
		return accepts(feature, value);
	}

	private static boolean accepts(EStructuralFeature feature, Object value) {
		if (value == null) {
			return !feature.isMany();
		}
		return feature.getEType().isInstance(value);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		SetRequest request = (SetRequest) getRequest();
		EObject element = request.getElementToEdit();
		EStructuralFeature feature = request.getFeature();
		Object value = request.getValue();
		if (feature.isMany()) {
			EList list = (EList) element.eGet(feature);
			if (value instanceof List) {
				ECollections.setEList(list, (List) value);
			} else {
				list.add(value);
			}
		} else {
			element.eSet(feature, value);
		}
		return CommandResult.newOKCommandResult();
	}
}
