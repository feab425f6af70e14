package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Configuration command for dependency and ComponentRealization
 * 
 **/
public abstract class ConfigureDependencyCommand extends ConfigureRelationshipCommand {
	
	
	/**
	 * 
	 * @param request the request to configure the relationship
	 */
	public ConfigureDependencyCommand(ConfigureRequest request) {
		super(request);
	}
	
	protected EObject getSourceElement(ConfigureRequest req) {
		// When create.requiredDefaults is set, it holds the owner for new end elements, and the
		// source is created under it instead of being read from the request.
		EObject createEndsParameter = (EObject)req.getParameter("create.requiredDefaults"); //$NON-NLS-1$
		
		EObject source;
		
		if (createEndsParameter != null) {
			source = createDefaultSourceElement(createEndsParameter);
		} else {
			// Otherwise the source comes from the request parameter. A missing value gives null,
			// and a value that is not a NamedElement fails the cast.
			source = (NamedElement) req.getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$			
		}

		return source;
	}

	protected EObject getTargetElement(ConfigureRequest req) {
		EObject createEndsParameter = (EObject)req.getParameter("create.requiredDefaults"); //$NON-NLS-1$
		
		EObject target;
		
		if (createEndsParameter != null) {
			// Targets follow the same rule as sources.
			target = createDefaultTargetElement(createEndsParameter);
		} else {
			target = (NamedElement) req.getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$			
		}

		return target;
	}
	
	/**
	 * Create a default class when creating the required ends. Clients
	 * can override this to provide element types other than a class
	 * @param owner 
	 * @return default class
	 */
	protected EObject createDefaultSourceElement(EObject owner) {
		return UMLElementFactory.createElement(owner, UMLElementTypes.CLASS, new NullProgressMonitor());
	}
	
	/**
	 * Create a default class when creating the required ends. Clients
	 * can override this to provide element types other than a class
	 * @param owner 
	 * @return default class
	 */
	protected EObject createDefaultTargetElement(EObject owner) {
		return UMLElementFactory.createElement(owner, UMLElementTypes.CLASS, new NullProgressMonitor());
	}

	@Override
	public boolean canExecute() {
		// With create.requiredDefaults set, the command can execute even if the base check fails,
		// because the ends are made during execution.
		Object createEnds = ((ConfigureRequest)getRequest()).getParameter("create.requiredDefaults"); //$NON-NLS-1$		
		if (createEnds != null || super.canExecute())
			return true;
		return false;
	}
}
