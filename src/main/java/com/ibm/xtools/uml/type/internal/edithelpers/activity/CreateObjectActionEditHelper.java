/*
 * Handles create-object actions. Output pins go to result by default. getCreateCommand refuses a
 * second output pin when a result already exists. Configuration sets the classifier from the
 * request and creates a result pin typed by that classifier and tagged "result".
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateObjectActionEditHelper
		extends ActivityNodeEditHelper {

	public CreateObjectActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN, UMLPackage.Literals.CREATE_OBJECT_ACTION__RESULT);
	}

	/**
	 * Override to disallow adding of an output pin to the CreateObjectAction
	 * when already present.
	 */
	protected ICommand getCreateCommand(CreateElementRequest req) {
		// The check compares EClasses, so any element type whose EClass is OutputPin counts, not
		// only this one element type.
		if (UMLElementTypes.OUTPUT_PIN.getEClass() == req.getElementType().getEClass()) {
			// The cast assumes an output pin is only requested inside a CreateObjectAction.
			CreateObjectAction action = (CreateObjectAction) req.getContainer();
			if (action.getResult() != null)	{
				// Null means no create command is offered, so the existing result pin stays the
				// only one.
				return null;
			}
		}
		return super.getCreateCommand(req);
	}

	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		CreateObjectAction action = (CreateObjectAction) activityNode;

		Classifier classifier = (Classifier) req.getParameter("uml.createObjectAction.classifier"); //$NON-NLS-1$
		// The result pin is made only together with the first classifier, so reconfiguring does
		// not add another.
		if (classifier != null && action.getClassifier() == null) {
			action.setClassifier(classifier);

			OutputPin outputPin = action.createResult(null, null);
			outputPin.setType(classifier);
			outputPin.addKeyword(UMLPackage.Literals.CREATE_OBJECT_ACTION__RESULT.getName());
		}
	}

}
