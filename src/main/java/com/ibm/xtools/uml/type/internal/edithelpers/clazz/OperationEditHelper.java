/*
 * Makes owned parameters the default home for new Parameters, builds a create command that sets
 * each new owned parameter's direction, and drops the Constraint type from the choices offered for
 * owned rules. The direction comes from a request parameter if one is given. Otherwise it is
 * return for the return-result type and in for every other type. Any other creation request goes
 * to the superclass.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for Operations
 */
public class OperationEditHelper
	extends BehavioralFeatureEditHelper {

	public OperationEditHelper() {
		// Maps Parameter to ownedParameter, so a creation request that names no feature can fall
		// back to this one.
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PARAMETER,
				UMLPackage.Literals.BEHAVIORAL_FEATURE__OWNED_PARAMETER);
	}
	
	/**
	 * Only Parameter creation into ownedParameter gets the custom command; any other type or
	 * feature uses the superclass command.
	 */
	protected ICommand getCreateCommand(CreateElementRequest req) {
		if (req.getElementType().getEClass() == UMLPackage.Literals.PARAMETER
				&& req.getContainmentFeature() == UMLPackage.Literals.BEHAVIORAL_FEATURE__OWNED_PARAMETER) {
			CreateElementCommand result = new CreateElementCommand(req) {
				protected EObject doDefaultElementCreation() {
					Parameter parameter = (Parameter) super.doDefaultElementCreation();
					// An explicit kind under this key wins: passing OUT_LITERAL yields an out
					// parameter even for the return-result type.
					ParameterDirectionKind directionKind = (ParameterDirectionKind) getRequest()
							.getParameter("uml.parameterDirection.kind"); //$NON-NLS-1$
					// With no kind given, the element type decides: RETURN_RESULT gives return,
					// any other Parameter type gives in.
					if (directionKind == null) {
						if (getCreateRequest().getElementType() == UMLElementTypes.RETURN_RESULT) {
							directionKind = ParameterDirectionKind.RETURN_LITERAL;
						} else {
							directionKind = ParameterDirectionKind.IN_LITERAL;
						}
					}
					parameter.setDirection(directionKind);
					return parameter;
				}
			};
			return result;
		}
		return super.getCreateCommand(req);
	}

	public List getContainedValues(EObject eContainer, EReference feature) {
		List values = super.getContainedValues(eContainer, feature);
		if (feature == UMLPackage.Literals.NAMESPACE__OWNED_RULE) {
			// The superclass list is copied before the removal, so the list it returned stays
			// unchanged; only the owned-rule feature is filtered.
			values = new ArrayList(values);
			values.remove(UMLElementTypes.CONSTRAINT);
		}
		return values;
	}

}
