package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ObjectNodeOrderingKind;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.ReadVariableAction;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Variable;

/**
 * Edit helper for read variable action.
 *
 */
public class ReadVariableActionEditHelper
	extends ActivityNodeEditHelper {
	
	/**
	 * New output pins default to the variable read result.
	 */
	public ReadVariableActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
			UMLPackage.Literals.READ_VARIABLE_ACTION__RESULT);
	}

	/**
	 * Creates an output pin matching the specified variable's characteristics.
	 * 
	 * @see com.ibm.xtools.uml.type.internal.edithelpers.activity.ActivityNodeEditHelper#doActivityNodeConfiguration(org.eclipse.uml2.uml.ActivityNode,
	 *      org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest)
	 */
	protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
		ReadVariableAction action = (ReadVariableAction) activityNode;
		// Nothing is configured unless this parameter is set and the action has no variable yet.
		Variable variable = (Variable) req.getParameter("uml.readVariableAction.variable"); //$NON-NLS-1$
		if (variable != null && action.getVariable() == null) {
			action.setVariable(variable);
			OutputPin outputPin = action.createResult(null, null);
			outputPin.setType(variable.getType());
			// Result multiplicity and ordering copy the variable; for example, a variable of 1..3
			// ordered gives an ordered pin with bounds 1..3.
			outputPin.setUpper(variable.getUpper());
			outputPin.setLower(variable.getLower());
			outputPin.setOrdering(variable.isOrdered() ? ObjectNodeOrderingKind.ORDERED_LITERAL : ObjectNodeOrderingKind.UNORDERED_LITERAL);
			outputPin.addKeyword(UMLPackage.Literals.READ_VARIABLE_ACTION__RESULT.getName());
		}
	}

	/**
	 * Overridden to confirm either that the creation request is not specific to output pins or that
	 * no such pin already exists for the parent. Prior to accepting an edit request, the superclass
	 * definition will be consulted to ensure that the request passes this additional check.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.type.core.edit.AbstractEditHelper#approveRequest(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	protected boolean approveRequest(IEditCommandRequest request) {
		// Only creation requests are checked here; every other request goes straight to the
		// inherited check.
		if (request instanceof CreateElementRequest) {
			CreateElementRequest cer = (CreateElementRequest) request;
			// The type is compared with equals, so only the plain output pin type is limited this
			// way.
			if (cer.getElementType().equals(UMLElementTypes.OUTPUT_PIN) && cer.getContainer() instanceof ReadVariableAction) {
				// Any existing output, not only a result pin, blocks another output pin, which
				// keeps the action at one output.
				if (((ReadVariableAction) cer.getContainer()).getOutputs().size() > 0) {
					return false;
				}
			}
		}
		// Requests that pass still have to pass the inherited approval.
		return super.approveRequest(request);
	}
}
