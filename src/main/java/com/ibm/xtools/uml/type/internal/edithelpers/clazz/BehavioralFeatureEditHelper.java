package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.edithelpers.common.NamespaceEditHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * @generated
 */
public class BehavioralFeatureEditHelper extends NamespaceEditHelper {

	/**
	 * @generated
	 */
	public BehavioralFeatureEditHelper() {
		getDefaultContainmentFeatures()
				.put(
						UMLPackage.Literals.PARAMETER,
						UMLPackage.Literals.BEHAVIORAL_FEATURE__OWNED_PARAMETER);
	}

	/**
	 * @generated NOT
	 */
	protected ICommand getCreateCommand(final CreateElementRequest req) {
		if (req.getElementType().getEClass() == UMLPackage.Literals.PARAMETER) {

			CreateElementCommand result = new CreateElementCommand(req) {
				protected EObject doDefaultElementCreation() {
					// CreateElementRequest -> Parameter
					Parameter parameter = (Parameter) super.doDefaultElementCreation();
					// set Parameter Direction Kind to "return" when containment is
					// BehavioralFeature->ownedParameter
					if (req.getContainmentFeature() == UMLPackage.Literals.BEHAVIORAL_FEATURE__OWNED_PARAMETER) {
						parameter.setDirection(ParameterDirectionKind.RETURN_LITERAL);
					}
					return parameter;
				}
			};
			return result;
		}
		return super.getCreateCommand(req);
	}
}
