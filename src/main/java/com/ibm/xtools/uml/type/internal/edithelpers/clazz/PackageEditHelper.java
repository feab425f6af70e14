/*
 * Sets the edit behaviour of UML packages. It puts new elements of common kinds into
 * packagedElement, takes the creation context from the request's container, and lists the diagram
 * kinds a package may own. Profile applications are handled apart: they get their own create and
 * destroy commands and can never be moved. Other relationship requests go through a
 * modeler-relationship check before they reach the namespace superclass.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.msl.internal.operations.ProfileApplicationOperations;
import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.commands.CreateModelerRelationshipCommand;
import com.ibm.xtools.uml.type.internal.commands.CreateProfileApplicationCommand;
import com.ibm.xtools.uml.type.internal.commands.DestroyProfileApplicationCommand;
import com.ibm.xtools.uml.type.internal.edithelpers.common.NamespaceEditHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

public class PackageEditHelper
	extends NamespaceEditHelper {

	public PackageEditHelper() {
		// Maps each of these EClasses to packagedElement, so a creation request with no explicit
		// feature lands there. PackageableElement is mapped alongside its more specific subtypes.
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PACKAGE,
				UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.CLASSIFIER,
				UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.DEPENDENCY,
				UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.ASSOCIATION,
				UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.FUNCTION_BEHAVIOR,
				UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PACKAGEABLE_ELEMENT,
				UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT);
	}

	/*
	 * Implementation to short-cut the requirements for searching
	 * for the owning namespace in certain cases where the action being taken
	 * will result in the new contents being added to this object, rather than to
	 * the actual containing Namespace of this object.
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		// For the following types, we expect the target container (which we
		// can obtain from the request) to be the context that we want for the
		// edit helper, rather than the normal implementation which searches
		// for the owning namespace.
		return EObjectContainmentUtil.findContainerOfAnySubtypes(createRequest
				.getContainer(), new EClass[]{
			UMLPackage.Literals.PACKAGE, 
			UMLPackage.Literals.COMPONENT,
			UMLPackage.Literals.TEMPLATE_PARAMETER
		});
	}
	
	protected boolean canCreateDiagram(IDiagramElementType diagramType, CreateElementRequest request) {
		// Accepts exactly eleven diagram kinds; any other kind, including a null kind, returns
		// false.
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		if(diagramKind == UMLDiagramKind.STATECHART_LITERAL
			|| diagramKind == UMLDiagramKind.ACTIVITY_LITERAL
			|| diagramKind == UMLDiagramKind.SEQUENCE_LITERAL
			|| diagramKind == UMLDiagramKind.COMMUNICATION_LITERAL
			|| diagramKind == UMLDiagramKind.STRUCTURE_LITERAL
			|| diagramKind == UMLDiagramKind.CLASS_LITERAL
			|| diagramKind == UMLDiagramKind.COMPONENT_LITERAL
			|| diagramKind == UMLDiagramKind.DEPLOYMENT_LITERAL
			|| diagramKind == UMLDiagramKind.FREEFORM_LITERAL
			|| diagramKind == UMLDiagramKind.USECASE_LITERAL
			|| diagramKind == UMLDiagramKind.OBJECT_LITERAL) {
			return true;
		}
		return false;
	}
	
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Matches by EClass, so any element type with the profile-application EClass takes this
		// branch and never reaches the modeler path.
		if (req.getElementType().getEClass() == UMLElementTypes.PROFILE_APPLICATION.getEClass()) {
			EObject target = req.getTarget();
			// Valid only from a Package source to a Profile, or with no target yet when prompting
			// is allowed so the command can ask for the profile. Any other combination is
			// unexecutable.
			if (req.getSource() instanceof org.eclipse.uml2.uml.Package
					&& (target instanceof Profile
					|| (target == null && req.isPrompt()))) {
				return new CreateProfileApplicationCommand(req);
			}
			return UnexecutableCommand.INSTANCE;
		}
		return getCreateModelerRelationshipCommand(req);
	}

	private ICommand getCreateModelerRelationshipCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// Example: a source with a null target gives noSourceOrTarget true and noSourceAndTarget
		// false, so a command that changes nothing is returned. Both ends null, or both set,
		// continue.
		boolean noSourceOrTarget = source == null || target == null;
		boolean noSourceAndTarget = source == null && target == null;
		if (noSourceOrTarget && !noSourceAndTarget) {
			//If we have a source or target but not both, return 'do nothing' command.
			return IdentityCommand.INSTANCE;
		}
		// A null source also fails this instanceof test, so an association request with neither
		// end set can reach the modeler command. StructuredClassifier sources go to the
		// superclass.
		if (!(source instanceof StructuredClassifier)
				&& UMLPackage.Literals.ASSOCIATION.isSuperTypeOf(request.getElementType().getEClass())) {
			// Unless the end1 isNavigable parameter is set to true, the
			// association is created through the modeler relationship command.
			Object isNavigable = request.getParameter("uml.association.end1.isNavigable"); //$NON-NLS-1$
			if (isNavigable != Boolean.TRUE) {
				return new CreateModelerRelationshipCommand(request);
			}
		}
		return super.getCreateRelationshipCommand(request);
	}

	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		EObject eObj = req.getElementToDestroy();
		if (eObj instanceof ProfileApplication) {
			Object initialElement = req.getParameter(DestroyElementRequest.INITIAL_ELEMENT_TO_DESTROY_PARAMETER);
			// Applies only when this element is the one first asked to be destroyed, or when none
			// is recorded. A profile application removed while destroying something else takes the
			// superclass path.
			if (initialElement == null || initialElement == eObj) {
				boolean basicDelete = false;
				Object param = req.getParameter("uml.delete.basic"); //$NON-NLS-1$
				// A Boolean true here asks for a basic delete, which skips the unapply check and
				// falls through to the superclass. Values that are not Boolean are ignored.
				if (param instanceof Boolean) {
					basicDelete = (Boolean) param;
				}
				if (!basicDelete) {
					// If the profile cannot be unapplied, the whole destroy is blocked rather than
					// falling back to the superclass.
					if (ProfileApplicationOperations.canUnapply((ProfileApplication) eObj)) {
						return new DestroyProfileApplicationCommand(req);
					} else {
						return UnexecutableCommand.INSTANCE;
					}
				}
			}
		}
		return super.getDestroyElementCommand(req);
	}
	
	protected ICommand getMoveCommand(MoveRequest req) {
		Map elements = req.getElementsToMove();
		// A single ProfileApplication among the map's keys makes the entire move unexecutable,
		// even if the other elements could move.
		for (Iterator i = elements.keySet().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof ProfileApplication) {
				return UnexecutableCommand.INSTANCE;
			}
		}
		return super.getMoveCommand(req);
	}

}
