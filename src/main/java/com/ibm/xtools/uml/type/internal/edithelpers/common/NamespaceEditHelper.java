/*
 * Builds commands to edit namespaces. Ordinary creation requests go to ElementEditHelper, while
 * requests whose element type is a diagram type become a CreateDiagramCommand. That command takes
 * the preferences hint and main-diagram flag from request parameters, and asks the owning helper's
 * canCreateDiagram whether it can execute. When it executes, it runs an AddUMLDiagramCommand at
 * once and answers the diagram that command returns. If a redefinition context hint is present,
 * the affected files are computed from that hint and cached in the request before the command is
 * built.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.commands.AddUMLDiagramCommand;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Implements logic for creating commands to edit Namespace objects. This implementation uses
 * ElementEditHelper.
 */
public class NamespaceEditHelper
		extends ElementEditHelper {
	
    /**
     * Keys for the request cache: the first names a Map stored as a request parameter, and the
     * second is the entry in that map that holds the affected files list.
     */
    public static final String RequestCacheEntries_Cache_Maps = "Cache_Maps"; //$NON-NLS-1$
    public static final String RequestCacheEntries_Affected_Files = "Affected_Files"; //$NON-NLS-1$

    public NamespaceEditHelper() {		
		// A Constraint created in a namespace without an explicit containment feature is placed in
		// the namespace's owned rules.
		getDefaultContainmentFeatures()
					.put(UMLPackage.Literals.CONSTRAINT,
							UMLPackage.Literals.NAMESPACE__OWNED_RULE);
	}

	/**
	 * Overridden to deal with diagram elements.
	 */
	protected ICommand getCreateCommand(CreateElementRequest req) {
		IElementType elementType = req.getElementType();
		if (!(elementType instanceof IDiagramElementType)) {
			return super.getCreateCommand(req);
		}
		// When canCreateDiagram refuses, null is returned rather than an unexecutable command.
		if (canCreateDiagram((IDiagramElementType) elementType, req)) {
			return getDiagramCreationCommand(req);
		}
		return null;
	}

	private ICommand getDiagramCreationCommand(CreateElementRequest req) {
		IDiagramElementType diagramType = (IDiagramElementType) req
				.getElementType();
		PreferencesHint preferencesHint = (PreferencesHint) req
				.getParameter("DiagramPreferencesHint"); //$NON-NLS-1$
		// Missing parameters fall back to defaults: the preferences hint becomes USE_DEFAULTS and
		// the main-diagram flag becomes false.
		if (preferencesHint == null) {
			preferencesHint = PreferencesHint.USE_DEFAULTS;
		}
		Boolean mainDiagram = (Boolean) req
				.getParameter("MainDiagram"); //$NON-NLS-1$
		if (mainDiagram == null) {
			mainDiagram = Boolean.FALSE;
		}
		return new CreateDiagramCommand(req, diagramType, preferencesHint,
				mainDiagram.booleanValue(), this);
	}

	/**
	 * Override to decide if a request to create a new diagram can execute.
	 * 
	 * @param diagramType
	 *            the diagram to create
	 * @param request
	 * @return true if the request can execute
	 */
	protected boolean canCreateDiagram(IDiagramElementType diagramType,
			CreateElementRequest request) {
		return true;
	}

    // Creates the diagram by executing an AddUMLDiagramCommand.
    private static class CreateDiagramCommand
			extends CreateElementCommand {

		private final IDiagramElementType diagramType;

		private final PreferencesHint preferencesHint;

		private final boolean isMainDiagram;
		private final NamespaceEditHelper editHelper;

		public CreateDiagramCommand(CreateElementRequest request,
				IDiagramElementType diagramType, PreferencesHint preferencesHint,
				boolean isMainDiagram, NamespaceEditHelper editHelper) {
			super(findAffectedFilesFromRedefContext(request));
			this.diagramType = diagramType;
			this.preferencesHint = preferencesHint;
			this.isMainDiagram = isMainDiagram;
			this.editHelper = editHelper;
		}

		protected EObject doDefaultElementCreation() {
			
			// The diagram is added to the namespace being edited, with the redefinition context
			// hint (possibly null) and the diagram kind of the requested type.
			ICommand addDiagramCommand = new AddUMLDiagramCommand(getRequest()
					.getLabel(), (Namespace) getElementToEdit(), (EObject)getRequest()
					.getParameter("RedefinitionContextHint"), diagramType.getDiagramKind(), //$NON-NLS-1$
					preferencesHint, isMainDiagram);
			if (addDiagramCommand.canExecute()) {
				try {
					addDiagramCommand.execute(new NullProgressMonitor(), null);
					CommandResult commandResult = addDiagramCommand.getCommandResult();
					// A non-OK status yields null, as does an ExecutionException after it is
					// logged, so no element is created in either case.
					if (!commandResult.getStatus().isOK()) {
						return null;
					}
					return (EObject) commandResult.getReturnValue();
				} catch (ExecutionException e) {
					Log.error(UMLTypePlugin.getDefault(),
							IStatus.ERROR, e.getLocalizedMessage(), e);
				}
			}
			return null;
		}
		
		public boolean canExecute() {
			// Executability is decided by the owning helper, so a subclass override of
			// canCreateDiagram governs both command creation and this check.
			return editHelper.canCreateDiagram(diagramType, (CreateElementRequest)getRequest());
		}
		
		private static CreateElementRequest findAffectedFilesFromRedefContext(CreateElementRequest req)
		{
			EObject redefHint = (EObject)req.getParameter("RedefinitionContextHint"); //$NON-NLS-1$
			// if null, answer the request itself for computation
			if (redefHint == null) return req;
			
			// The files are computed for a new request whose container is the hint and whose
			// element type is null, so the files cached are those of the redefinition context, not
			// of the namespace.
			List files = getAffectedFiles(new CreateElementRequest(redefHint, null));
			
			// An existing cache map on the request is reused; otherwise a new one is created and
			// stored. In both cases the affected files entry is overwritten, and the original
			// request is returned.
			Map cacheMaps = (Map) req.getParameter(RequestCacheEntries_Cache_Maps);
			if (cacheMaps == null) {
				cacheMaps = new HashMap();
				req.setParameter(RequestCacheEntries_Cache_Maps, cacheMaps);
			}
			cacheMaps.put(RequestCacheEntries_Affected_Files, files);			
			return req;
		}
	}

}
