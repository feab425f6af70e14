package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.redefinition.Redefinition;
import com.ibm.xtools.uml.type.commands.DuplicateElementsToRequest;
import com.ibm.xtools.uml.type.commands.DuplicateUMLElementsCommand;
import com.ibm.xtools.uml.type.internal.commands.RedefineContainerAndCreateElementCommand;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.ICompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.edit.MObjectType;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Implements logic for creating commands to edit Element objects.
 */
public class ElementEditHelper
		extends AbstractEditHelper
	{
				
		private static final IElementType semanticServiceElementType= ElementTypeRegistry.getInstance().getType(
			"org.eclipse.gmf.runtime.diagram.core.semanticServiceType"); //$NON-NLS-1$

		/**
		 * Uses the edit helpers only when the "USE_EDIT_HELPERS" parameter is set, or for configure
		 * and get-edit-context requests; all other requests are delegated to the semantic service type.
		 */
		@Override
		public ICommand getEditCommand(IEditCommandRequest req) {
			// Only a String parameter is accepted; any other type fails the cast, and
			// Boolean.valueOf treats everything but "true" (case ignored) as false.
			Object useEditHelpers = req.getParameter("USE_EDIT_HELPERS");			
			if (useEditHelpers != null && Boolean.valueOf((String)useEditHelpers)
					|| req instanceof ConfigureRequest
					|| req instanceof GetEditContextRequest
			) {
				// A null result from doGetEditCommand is passed on unchanged, so reduce() is only
				// called on real commands.
				ICommand result = doGetEditCommand(req);
				return result != null ? result.reduce() : result;
			}  else
				return semanticServiceElementType.getEditCommand(req);
		}
		
		/**
		 * Creates a command to create an Element in a Namespace.
		 * 
		 * @param req
		 *            the request to do the creation
		 * @return a command to do the creation
		 */
		protected ICommand getCreateCommand(CreateElementRequest req) {

			// A redefinition context hint means the element must be created inside a redefined
			// container, so normal creation is bypassed.
			final EObject redefinitionContextHint = Redefinition.getContextHint(req.getParameters());
			
			if (redefinitionContextHint != null)
				return new RedefineContainerAndCreateElementCommand(req);

			return super.getCreateCommand(req);
		}

		/**
		 * Provides an edit context for creation requests. The context is the one answered by
		 * getCreationEditContext(); if that is a status, or nothing, an unexecutable command
		 * is returned. Other requests get no command.
		 */ 
		protected ICommand getEditContextCommand(GetEditContextRequest req) {
			ICommand result = null;
			IEditCommandRequest editRequest = req.getEditCommandRequest();
			if (editRequest instanceof CreateElementRequest) {				
				CreateElementRequest createRequest = (CreateElementRequest) editRequest;
				// Three outcomes are kept apart: a status becomes an unexecutable command carrying
				// that status, a null context gives a generic unexecutable command, and any other
				// object becomes the edit context.
				result = new GetEditContextCommand(req);
				Object owner = getCreationEditContext(createRequest);
				if (owner instanceof IStatus) {					
					result = new UnexecutableCommand((IStatus)owner);
				} else if (owner != null)
					((GetEditContextCommand)result).setEditContext(owner);
				else
					result = RMPCoreUtil.getUnexecutableCommand();
			}
			// Null for any request that is not a creation request.
			return result;
		} 

		/**
		 * Specialization as default behavior is to answer the creation request container
		 * as the edit context for creating a new element.  Use this when creating an element
		 * in an edit context other than its container.
		 * 
		 * @param createRequest
		 * @return edit context for creation of a new element
		 */
		protected Object getCreationEditContext(CreateElementRequest createRequest) {
			return createRequest.getContainer();
		}
		
		/**
		 * Creates the duplicate command
		 * 
		 * @param req
		 *            the duplicate request.
		 * @return the command to duplicate the Element element
		 */
		protected ICommand getDuplicateCommand(DuplicateElementsRequest req) {
			
			List elements = req.getElementsToBeDuplicated();
			
			// An empty list cannot be duplicated, so the command is unexecutable rather than a
			// no-op.
			if (elements.isEmpty())
			    return RMPCoreUtil.getUnexecutableCommand();
			
			Iterator iter = elements.iterator();
			while (iter.hasNext()) {
			    EObject element = (EObject) iter.next();
			    // One bad element makes the whole request unexecutable; nothing is duplicated
			    // partially.
			    if (!(element instanceof Element))
			        return RMPCoreUtil.getUnexecutableCommand();
			    if (!(EObjectUtil.getType(element) == MObjectType.MODELING))
			        return RMPCoreUtil.getUnexecutableCommand();
			    // Interaction is itself an InteractionFragment, so it is exempted here while other
			    // fragments, messages, profile applications and association classes are refused.
			    if ((((element instanceof InteractionFragment) ||
							(element instanceof Message) || (element instanceof ProfileApplication) || 
							(element instanceof AssociationClass)) && !(element instanceof Interaction)))
			        return RMPCoreUtil.getUnexecutableCommand();
			    }
			    // Stays null unless the request names a target through DuplicateElementsToRequest.
			    Object targetContext = null;
			    if (req instanceof DuplicateElementsToRequest) {
			        DuplicateElementsToRequest duplicateRequest = (DuplicateElementsToRequest)req;
			        targetContext = duplicateRequest.getEditHelperContext();
			    }
			    return new DuplicateUMLElementsCommand(req.getLabel(),
					req.getElementsToBeDuplicated(),
			        req.getAllDuplicatedElementsMap(), 
			        targetContext);
	}

		/**
		 * Asks the semantic type adapter for a reorient reference relationship command
		 * 
		 * @param req
		 *            the reorient reference relationship request.
		 * @return command for reorienting the source of the reference relationship
		 */
		protected ICommand getReorientReferenceRelationshipCommand(
				ReorientReferenceRelationshipRequest req) {
			return semanticServiceElementType.getEditCommand(req);
		}
				
		/**
		 * Asks the semantic type adapter for a reorient relationship command
		 * 
		 * @param req
		 *            the reorient relationship request.
		 * @return command for reorienting source or target of the relationship
		 */
		protected ICommand getReorientRelationshipCommand(ReorientRelationshipRequest req) {
			return semanticServiceElementType.getEditCommand(req);
		}
		
		/**
		 * Special case - if the object to be destroyed is for the UML Extensions EAnnotation,
		 * then return null.
		 */
		@Override
		protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
			EObject eObj = req.getElementToDestroy();
			// Destroying the "uml2.extensions" annotation yields no command at all.
			if (eObj instanceof EAnnotation && "uml2.extensions".equals(((EAnnotation)eObj).getSource()))
				return null;
			return super.getDestroyElementCommand(req);
		}

		/**
		 * Constructs the edit command. For the first destroy request of an operation, the
		 * destroy command is wrapped in a composite that also cleans up duplicate required
		 * stereotypes; the composite and the stereotype set are shared through request parameters.
		 * 
		 * @param request
		 *            the edit request
		 * @return the command for the request
		 */
		protected ICommand doGetEditCommand(IEditCommandRequest request) {
			ICompositeCommand composite;
			if (request instanceof ConfigureRequest) {
				// Runs after the helper and advice have configured the element, so it only names
				// what they left unnamed.
				return CompositeCommand.compose(super.getEditCommand(request),
					getAutonameCommand((ConfigureRequest) request));
			}
			if (!(request instanceof DestroyElementRequest)) {
				return super.getEditCommand(request);
			}
			DestroyElementRequest req = (DestroyElementRequest) request;
			EObject eObj = req.getElementToDestroy();
			// Same exclusion as getDestroyElementCommand, repeated because this path is reached
			// before that method.
			if (eObj instanceof EAnnotation && "uml2.extensions".equals(((EAnnotation)eObj).getSource()))
				return null;
			composite = (ICompositeCommand) req
				.getParameter("destroyStereotypesCmd"); //$NON-NLS-1$

			// A composite already in the parameters means an outer destroy in the same operation
			// owns the cleanup, so this request only adds its plain destroy command.
			if (composite != null) {
				return super.getEditCommand(req);
			}

			composite = createCommand(req);

			// Stored before building the destroy command so nested destroy requests see it and
			// take the branch above.
			req.setParameter("destroyStereotypesCmd", composite); //$NON-NLS-1$

			Set<EObject> stereotypeApplications = new HashSet<EObject>();
			// The set starts empty; later requests sharing this parameter are expected to fill it
			// with stereotype applications to clean up.
			req.setParameter("stereotypesToDestroy", stereotypeApplications); //$NON-NLS-1$
			
			/* share the stereotype cleanup with the dependents request */
			DestroyDependentsRequest ddr = (DestroyDependentsRequest)req.getParameter("DestroyElementRequest.destroyDependentsRequest");//$NON-NLS-1$
			// The dependents request gets the same composite and set, so dependents do not start a
			// second cleanup.
			if (ddr != null) {
				ddr.setParameter("destroyStereotypesCmd", composite); //$NON-NLS-1$
				ddr.setParameter("stereotypesToDestroy", stereotypeApplications); //$NON-NLS-1$
			}
			
			// Added first, so on undo it runs after the destroy has been undone and the stereotype
			// applications are back.
			composite.add(new CleanUpDuplicateRequiredStereotypesCommand(req.getEditingDomain(),stereotypeApplications, req.getLabel()));
			
			ICommand destroyCommand = super.getEditCommand(req);
			// A null destroy command leaves only the cleanup in the composite.
			if (destroyCommand != null)
				composite.compose(destroyCommand);

			return composite;
		}
		
		/**
		 * Gives a new named element that is still unnamed the autoname of its metaclass
		 * (Class1, Class2, ...), unique among its container's contents. Activity nodes and final
		 * states are left out: their helpers name them, or leave them unnamed, themselves.
		 */
		private static ICommand getAutonameCommand(final ConfigureRequest req) {
			return new ConfigureElementCommand(req) {
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					EObject element = req.getElementToConfigure();
					if (element instanceof NamedElement
						&& !(element instanceof ActivityNode || element instanceof FinalState)
						&& ((NamedElement) element).getName() == null && element.eContainer() != null) {
						AutonameUtil.autoname(element.eContainer().eContents(), element,
							MetaModelUtil.getLocalName(element.eClass()), false);
					}
					return CommandResult.newOKCommandResult();
				}
			};
		}

		/**
		 * Command that, on undo, removes any "duplicate" applications of the collected
		 * stereotypes from their base elements.
		 */
		private static class CleanUpDuplicateRequiredStereotypesCommand extends AbstractCommand
		{
			private final TransactionalEditingDomain domain;
			final Set<EObject> stereotypeApplications;

			CleanUpDuplicateRequiredStereotypesCommand(TransactionalEditingDomain domain, Set<EObject> stereotypeApplications, String label)
			{
				super(label, null);
				this.domain = domain;
				this.stereotypeApplications = stereotypeApplications;
			}

			/**
			 * Shared by all instances; holds the options for the transaction opened during undo.
			 */
			final static Map options = new HashMap(3);
			static {
				// transaction options for the cleanup
				options.put("unprotected", Boolean.TRUE); //$NON-NLS-1$
				// These options run the undo cleanup without the usual write protection and
				// without semantic procedures.
				options.put("no_sem_procs", Boolean.TRUE); //$NON-NLS-1$
			}

			/**
			 * Work is done only on undo; execute and redo do nothing.
			 */
			protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			  
				return new CommandResult(new AbstractTransactionalCommand(domain, getLabel(), options, null) {
					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
						for (Iterator<EObject> iter = stereotypeApplications.iterator();iter.hasNext();) {
							  EObject applied =iter.next();
							  Stereotype stereo = UMLUtil.getStereotype(applied);
							  if (stereo == null) continue;
							  Element base = UMLUtil.getBaseElement(applied);
							  if (base == null) continue;
							  EObject found = base.getStereotypeApplication(stereo);
							  // The collected application is still the one the base element
							  // reports, so there is no duplicate to remove.
							  if (found ==applied) continue;
							  if (found != null)	{
								  // The base link is cleared before removal so the removed
								  // application no longer points at the element.
								  UMLUtil.setBaseElement(found, null);
								  EcoreUtil.remove(found);
								  found.eAdapters().clear();		// disowned, so clear its adapters
							  }
						}
						
						return CommandResult.newOKCommandResult();
					}
				}.execute(new NullProgressMonitor(), null));
			}

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) throws ExecutionException {
				return CommandResult.newOKCommandResult();
			}

			protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
					IAdaptable info) throws ExecutionException
			{
				return CommandResult.newOKCommandResult();
			}
		}

	}
