package com.ibm.xtools.uml.type.internal.edithelpers.profile;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.PackageEditHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

public class ProfileEditHelper
		extends PackageEditHelper {

	/**
	 * Extensions are allowed only from a stereotype to a referenced metaclass, and associations
	 * ending at a stereotype only from a class.
	 */
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {

		if (UMLPackage.Literals.EXTENSION.isSuperTypeOf(req.getElementType().getEClass())) {

			EObject source = req.getSource();
			EObject target = req.getTarget();
			
			boolean noSourceOrTarget = source == null || target == null;
			boolean noSourceAndTarget = source == null && target == null;
			
			// With exactly one end known, the gesture is still in progress, so a no-op command
			// keeps it valid; both ends missing falls through and, for an extension, becomes
			// unexecutable.
			if (noSourceOrTarget && !noSourceAndTarget) {
				return IdentityCommand.INSTANCE;
			}
			
			if ( source instanceof Stereotype && target instanceof org.eclipse.uml2.uml.Class ) {
				
				Stereotype stereotype = ( Stereotype ) source;
				org.eclipse.uml2.uml.Class metaclass = ( org.eclipse.uml2.uml.Class ) target;
				
				// The stereotype must belong to a profile, as isMetaclassReferenced reads the
				// profile without a null check.
				if (metaclass.isMetaclass() && stereotype.getProfile() != null && isMetaclassReferenced(stereotype, metaclass) && !stereotype.getAllExtendedMetaclasses().contains(metaclass)) {
					// Only extend a metaclass the profile references and the stereotype does not extend yet
					return new CreateExtensionCommand(req, stereotype, metaclass);
				}
				
			}
			return RMPCoreUtil.getUnexecutableCommand();
		}

		if ( UMLPackage.Literals.ASSOCIATION.isSuperTypeOf( req.getElementType().getEClass() ) ) {
			
			EObject source = req.getSource();
			EObject target = req.getTarget();
			
			boolean noSourceOrTarget = source == null || target == null;
			boolean noSourceAndTarget = source == null && target == null;
			
			if (noSourceOrTarget && !noSourceAndTarget) {
				return IdentityCommand.INSTANCE;
			}
			
			// Associations ending at a stereotype must start at a class
			if ( target instanceof Stereotype ) {
				
				if (source instanceof org.eclipse.uml2.uml.Class) 
					return super.getCreateRelationshipCommand(req);
				else
					return RMPCoreUtil.getUnexecutableCommand();		
			}
		}	
	
		return super.getCreateRelationshipCommand(req);
		
	}
	
	/**
	 * Determines if the metaclass is a referenced metaclass or not, either because the
	 * metamodel containing it is referenced by the profile or because the metaclass itself is.
	 * 
	 * @param stereotype is the stereotype being referenced.
	 * @param metaclass is the referenced metaclass.
	 * @return true if the metaclass is referenced.
	 */
	private boolean isMetaclassReferenced(Stereotype stereotype,
			org.eclipse.uml2.uml.Class metaclass) {
			
		// The metaclass counts as referenced when its root container is a referenced metamodel or
		// it is itself a referenced metaclass.
		if ( stereotype.getProfile().getReferencedMetamodels().contains(EcoreUtil.getRootContainer(metaclass, false)) 
				|| stereotype.getProfile().getReferencedMetaclasses().contains(metaclass))
			return true;
	
		return false;
	}


	/**
	 * Creates the extension through the stereotype rather than by default containment, so UML2
	 * builds the extension with its ends.
	 */
	private class CreateExtensionCommand extends CreateRelationshipCommand {
		
		private Stereotype stereotype;
		private org.eclipse.uml2.uml.Class metaclass;
		
		public CreateExtensionCommand(CreateRelationshipRequest request, Stereotype stereotype, org.eclipse.uml2.uml.Class metaclass) {
			super( request );
			this.stereotype = stereotype;
			this.metaclass = metaclass;
		}

		protected EObject doDefaultElementCreation() {
			// The false argument makes the extension not required.
			return this.stereotype.createExtension(this.metaclass, false);
		}	

	}
}
