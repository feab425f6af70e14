package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.msl.internal.providers.UML2MetaModel;
import com.ibm.xtools.uml.type.IStereotypedElementType;

import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.ICompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Element edit advice binding for all UML elements, providing common advice for configuration and
 * destruction of elements within UML models in response to IEditCommandRequests.
 */
public class ElementAdviceBinding extends AbstractEditHelperAdvice {

	/**
	 * Advises configure, destroy element and destroy dependents requests.
	 * 
	 * @param request
	 *            The edit command request
	 * 
	 * @return The advice command, or <code>null</code>
	 * 
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		// Configure is checked separately; destroy element and destroy dependents are mutually
		// exclusive branches.
		if (request instanceof ConfigureRequest) {
			return getBeforeConfigureCommand((ConfigureRequest) request);
		}
		if (request instanceof DestroyElementRequest) {
			return getBeforeDestroyElementCommand((DestroyElementRequest) request);
		} else if (request instanceof DestroyDependentsRequest) {
			return getBeforeDestroyDependentsCommand((DestroyDependentsRequest) request);
		}
		return null;
	}

	/**
	 * Advises configure requests.
	 * 
	 * @param request
	 *            The edit command request
	 * 
	 * @return The configure element command
	 * 
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {
			return getAfterConfigureCommand((ConfigureRequest) request);
		}
		return null;
	}

	/**
	 * If the type to configure is a stereotyped element type, stores its stereotype name in the
	 * request parameters, so that the stereotype will be applied to the UML element during the
	 * post-edit command.
	 */
	protected ICommand getBeforeConfigureCommand(ConfigureRequest request) {
		IElementType elementType = request.getTypeToConfigure();
		if (elementType instanceof IStereotypedElementType) {
			// The stereotype name is carried in the request under "stereotype" so the
			// after-configure advice can apply it.
			request.setParameter("stereotype", ((IStereotypedElementType) elementType) //$NON-NLS-1$
					.getStereotypeName());
		}
		return super.getBeforeConfigureCommand(request);
	}

	/**
	 * If a stereotype name is specified as a parameter of the configure request, returns a command
	 * that applies that stereotype to the configured UML element, or adds the name as a keyword if
	 * the stereotype is not applicable.
	 * 
	 * @param request
	 *            The configure element request
	 * 
	 * @return Configured element command, or <code>null</code>
	 */
	protected ICommand getAfterConfigureCommand(ConfigureRequest request) {
		String stereotypeName = (String) request.getParameter("stereotype"); //$NON-NLS-1$

		// Without a stereotype name no command is created, and configuration proceeds unchanged.
		if (stereotypeName != null) {
			final EObject element = request.getElementToConfigure();

			if (element instanceof Element) {
				return new ConfigureElementCommand(request) {

					@Override
					protected CommandResult doExecuteWithResult(
							IProgressMonitor progressMonitor, IAdaptable info)
							throws ExecutionException {

						// Apply any stereotype associated with my type to the
						// newly created UML element
						Element configureElement = (Element) element;
						Stereotype stereotype = configureElement
								.getApplicableStereotype(stereotypeName);

						// If the stereotype is applicable it is applied once; if it is not, the
						// name is kept as a keyword so it is not lost.
						if (stereotype != null) {
							if (!configureElement.isStereotypeApplied(stereotype)) {
								configureElement.applyStereotype(stereotype);
							}
						} else {
							// otherwise add the stereotype name as a 'keyword' string
							configureElement.addKeyword(stereotypeName);
						}

						return CommandResult.newOKCommandResult(element);
					}
				};
			}
		}
		return null;
	}

	protected ICommand getBeforeDestroyElementCommand(DestroyElementRequest request) {
		ICommand result = null;
		EObject destructee = request.getElementToDestroy();

		if (destructee instanceof Element && destructee != null) {

			// The metamodel can veto destruction; an unexecutable command blocks the whole
			// destroy.
			if (!UML2MetaModel.getInstance()
					.canDestroy(destructee)) {
				result = RMPCoreUtil
						.getUnexecutableCommand();
			}
		}

		return result;
	}

	/**
	 * Advises destruction of the stereotype applications of a UML element being advised for
	 * <code>DestroyDependentsRequest</code>.
	 * 
	 * @param req
	 *            The <code>DestroyDependentsRequest</code>
	 * 
	 * @return dependent destroy request command
	 * 
	 */
	@SuppressWarnings("unchecked")
	protected ICommand getBeforeDestroyDependentsCommand(DestroyDependentsRequest req) {
		ICommand result = null;

		Element destructee = (Element) req.getElementToDestroy();
		EList applied = destructee.getStereotypeApplications();
		ICommand advice = null;
		if (!applied.isEmpty()) {
			advice = req.getDestroyDependentsCommand(applied);
		}

		// When the caller supplies "destroyStereotypesCmd", the stereotype destruction is added to
		// that shared command and recorded in "stereotypesToDestroy" rather than returned, so the
		// caller controls when it runs. That parameter is then expected to hold a set.
		if (advice != null) {
			ICompositeCommand destroyStereotypesCmd = (ICompositeCommand) req
					.getParameter("destroyStereotypesCmd");
			if (destroyStereotypesCmd != null) {
				destroyStereotypesCmd.add(advice);
				Set stereotypes = (Set) req.getParameter("stereotypesToDestroy"); //$NON-NLS-1$
				stereotypes.addAll(applied);
			} else {
				result = advice;
			}
		}

		return result;
	}
}
