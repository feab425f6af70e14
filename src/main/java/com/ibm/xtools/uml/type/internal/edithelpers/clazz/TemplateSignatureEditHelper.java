package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.ITemplateParameterElementType;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The <b>TemplateSignatureEditHelper</b> serves as an edit helper for template
 * signature.
 */

public class TemplateSignatureEditHelper
	extends ElementEditHelper
{

	/**
	 * Registers owned parameter as the feature that holds new template parameters, so a template
	 * parameter created on a signature without an explicit feature lands in its owned parameters.
	 */
	public TemplateSignatureEditHelper() {
		super();
		getDefaultContainmentFeatures().put(UMLPackage.Literals.TEMPLATE_PARAMETER,
			UMLPackage.Literals.TEMPLATE_SIGNATURE__OWNED_PARAMETER);
	}

	@Override
	protected ICommand getCreateCommand(final CreateElementRequest req) {
		// Template parameters are created via TemplateSignature.createOwnedParameter(). The kind
		// comes either from a specific template parameter element type or from the parametered
		// element kind stored in the request parameters
		if(UMLPackage.Literals.TEMPLATE_PARAMETER.isSuperTypeOf(req.getElementType().getEClass())) {
			return new CreateElementCommand(req) {

				protected EObject doDefaultElementCreation() {
					// A specific template parameter element type wins; otherwise the kind is
					// derived from the parametered element kind in the request, else from the one
					// the element type gives its owned element (Class for a plain template
					// parameter), falling back to plain TemplateParameter.
					EClass templateParameterKind = null;
					if(req.getElementType() instanceof ITemplateParameterElementType) {
						templateParameterKind = req.getElementType().getEClass();
					} else {
						EClass parameteredElementKind = (EClass)req
							.getParameter("uml.templateParameter.ownedParametereElement.kind"); //$NON-NLS-1$
						if(parameteredElementKind == null) {
							parameteredElementKind = TemplateParameterEditHelper.getOwnedParameteredElementKind(req.getElementType());
						}
						templateParameterKind = getTemplateParameterKind(parameteredElementKind);
					}
					// The edit context is expected to be a TemplateSignature; any other owner
					// fails this cast.
					TemplateSignature templateSignature = (TemplateSignature)getElementToEdit();
					return templateSignature
						.createOwnedParameter(templateParameterKind);
				}
			};
		}

		return super.getCreateCommand(req);
	}

	/**
	 * Maps a parametered element kind to its template parameter kind. Classifier is tested first,
	 * so a kind that matches several branches gets the earliest. A null kind or an unmatched one
	 * yields plain TemplateParameter.
	 */
	private EClass getTemplateParameterKind(EClass parameteredElementKind) {
		if(EObjectContainmentUtil.isKindAnySubtypeOfKind(parameteredElementKind,
			UMLPackage.Literals.CLASSIFIER)) {
			return UMLPackage.Literals.CLASSIFIER_TEMPLATE_PARAMETER;

		} else if(EObjectContainmentUtil.isKindAnySubtypeOfKind(parameteredElementKind,
			UMLPackage.Literals.CONNECTABLE_ELEMENT)) {
			return UMLPackage.Literals.CONNECTABLE_ELEMENT_TEMPLATE_PARAMETER;

		} else if(EObjectContainmentUtil.isKindAnySubtypeOfKind(parameteredElementKind,
			UMLPackage.Literals.OPERATION)) {
			return UMLPackage.Literals.OPERATION_TEMPLATE_PARAMETER;

		}
		return UMLPackage.Literals.TEMPLATE_PARAMETER;
	}
}
