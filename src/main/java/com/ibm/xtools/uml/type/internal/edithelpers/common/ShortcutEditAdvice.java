package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.type.IAnnotationElementType;
import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Element;

/**
 * Advice that keeps shortcut annotations inside a "uml2.ownedShortcuts" annotation on their
 * element and configures them after creation.
 */
public class ShortcutEditAdvice	extends AbstractEditHelperAdvice {

	/**
	 * Obtain a "before" <code>ICommand</code> for the supplied
	 * {@link IEditCommandRequest}.
	 * 
	 * @param request
	 *            The request for which a before command is requested.
	 * 
	 * @return A <code>ICommand</code> for performing a set of actions before
	 *         the request; <code>null</code> if no actions are to be performed
	 *         prior to the {@link IEditCommandRequest}.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof GetEditContextRequest) {			
			return getBeforeEditContextCommand((GetEditContextRequest) request);
		}
		
		return null;
	}
	
	/**
	 * Obtain a "after" <code>ICommand</code> for the supplied
	 * {@link IEditCommandRequest}.
	 * 
	 * @param request
	 *            The request for which a after command is requested.
	 * 
	 * @return A <code>ICommand</code> for performing a set of actions after
	 *         the request; <code>null</code> if no actions are to be performed
	 *         after the {@link IEditCommandRequest}.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {			
			return getAfterConfigureCommand((ConfigureRequest) request);
		}
		
		return null;
	}

	protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
		
		return new ConfigureElementCommand(request) {
			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) 
					throws ExecutionException {
				
				// The configured type must be an annotation element type, or this cast fails.
				IAnnotationElementType elementType = (IAnnotationElementType) request.getTypeToConfigure();
								
				EAnnotation shortcut = (EAnnotation) request.getElementToConfigure();
				// The source comes from the element type, so it tells apart the different shortcut
				// kinds.
				shortcut.setSource(elementType.getAnnotationSource());	
				
				// The target is optional; a shortcut with no target is still created, with no
				// references.
				EObject target = (EObject) request.getParameter("uml.shortcut.target"); //$NON-NLS-1$
				
				if (target != null)
					shortcut.getReferences().add(target);
				
				// The shortcut's eContainer is taken to be the owning shortcuts annotation set up
				// by the edit context step.
				EAnnotation container = (EAnnotation) shortcut.eContainer();
								
				// Once completely formed, add to container.
				container.getContents().add(shortcut);
												
				return CommandResult.newOKCommandResult();
			}			
		};	
	}
	
	/**
	 * Ensures that a shortcut is owned by another element in a gated annotation.
	 */
	protected ICommand getBeforeEditContextCommand(final GetEditContextRequest request) {
		IEditCommandRequest editRequest = request.getEditCommandRequest();
		
		if (editRequest instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest) editRequest; 
			final EObject container = createRequest.getContainer();

			// Must be targeted at an element.
			if (container instanceof Element) {
				final Element element = (Element) container;
				EAnnotation annotation = element.getEAnnotation("uml2.ownedShortcuts"); //$NON-NLS-1$
								
				// The edit context is either an existing annotation or an ANNOTATION type that is
				// created lazily at execution time.
				GetEditContextCommand result = null;

				// If does not exist, create annotation of type ANNOTATION with source uml2.ownedShortcuts.
				if (annotation == null) {
					result = new GetEditContextCommand(request) {
						protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) 
							throws ExecutionException {
							// The annotation is created only when the command runs, so nothing
							// changes while the context is only being queried.
							EAnnotation newAnnotation = EObjectUtil.createEAnnotation(element, "uml2.ownedShortcuts"); //$NON-NLS-1$
							
							return CommandResult.newOKCommandResult(newAnnotation);
						}
					};
					
					result.setEditContext(UMLElementTypes.ANNOTATION);
				} else {
				
					// otherwise, edit context is existing annotation.
					result = new GetEditContextCommand(request);
					result.setEditContext(annotation);
				}
				
				return result;
				
			} else {			
				// If not an element, the shortcut cannot be created here.
				return RMPCoreUtil.getUnexecutableCommand();
			}
		} 
				
		// Other requests get null, so this advice leaves their edit context alone.
		return null;
	}
}
