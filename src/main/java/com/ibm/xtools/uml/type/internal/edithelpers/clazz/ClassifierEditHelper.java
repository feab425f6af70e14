package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.internal.edithelpers.common.NamespaceEditHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.core.util.PackageUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * @generated
 */
public class ClassifierEditHelper extends NamespaceEditHelper {

	/**
	 * @generated
	 */
	public ClassifierEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.GENERALIZATION,
				UMLPackage.Literals.CLASSIFIER__GENERALIZATION);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.USE_CASE,
				UMLPackage.Literals.CLASSIFIER__OWNED_USE_CASE);
	}

	/**
	 * @generated
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		return getContainer(createRequest.getContainer(), createRequest.getElementType().getEClass());
	}

	/**
	 * Gets the nearest element, starting at the selected one and walking up its containers, that
	 * is a UML element and can contain an instance of the given EClass.
	 * 
	 * @generated
	 */
	private EObject getContainer(EObject eObject, EClass eClass) {
		EObject container = eObject;
		while (container != null) {
			if (PackageUtil.canContain(container.eClass(), eClass, false)) {
				if (container instanceof Element) {
					break;
				}
			}
			container = container.eContainer();
		}
		return container;
	}

	/**
	 * Allows the diagrams of the base class plus the Class, Component, Deployment, Freeform,
	 * Use Case and Object Diagrams. Otherwise, create no diagram. 
	 * @generated NOT
	 */
	protected boolean canCreateDiagram(IDiagramElementType diagramType,
			CreateElementRequest request) {
			
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		
		if (super.canCreateDiagram(diagramType, request)||
				diagramKind == UMLDiagramKind.CLASS_LITERAL ||
				diagramKind == UMLDiagramKind.COMPONENT_LITERAL ||
				diagramKind == UMLDiagramKind.DEPLOYMENT_LITERAL ||
				diagramKind == UMLDiagramKind.FREEFORM_LITERAL ||
				diagramKind == UMLDiagramKind.USECASE_LITERAL ||
				diagramKind == UMLDiagramKind.OBJECT_LITERAL) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * @generated NOT
	 * 
	 * Classifier have a restriction on the owned template signature.  If the owned template signature is a
	 * redefinable template signature then it can be included as a containment candidate.  
	 */
	public List getContainedValues(EObject eContainer, EReference feature) {
		if (feature == UMLPackage.Literals.TEMPLATEABLE_ELEMENT__OWNED_TEMPLATE_SIGNATURE) {
			List values = super.getContainedValues(eContainer, feature);
			List newValues = new ArrayList();
			for (ListIterator i =values.listIterator(); i.hasNext();) {
				IElementType type = (IElementType) i.next();
				if (UMLPackage.Literals.REDEFINABLE_TEMPLATE_SIGNATURE.isSuperTypeOf(type.getEClass())) {
					newValues.add(type);
				}
			}
			return newValues;
		}
		return super.getContainedValues(eContainer, feature);
	}
}
