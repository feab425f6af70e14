/*
 * Advises creation of behaviours used as transition effects. Before the edit context is resolved,
 * it blocks any creation whose explicit containment feature is not Transition.effect. Once the
 * element exists, it names it after that feature's display name.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.PackageUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Names new transition effects and only allows them to be created in the
 * transition's effect feature.
 */
public class TransitionEffectAdvice
		extends AbstractEditHelperAdvice {
	/**
	 * Runs before the other configure steps and overwrites any name with the display name of
	 * Transition.effect, so each effect configured this way gets that same name; the effect is
	 * returned as the command result.
	 */
	protected ICommand getBeforeConfigureCommand(final ConfigureRequest request) {
		return new ConfigureElementCommand(request) {
			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				Behavior effect = (Behavior) request.getElementToConfigure();
				effect.setName(PackageUtil.getDisplayName(UMLPackage.Literals.TRANSITION__EFFECT));

				return CommandResult.newOKCommandResult(effect);
			}
		};
	}

	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		// Only creation requests are checked. A request with no containment feature passes, as do
		// requests of other kinds; returning null adds no command, while the unexecutable command
		// blocks the creation.
		IEditCommandRequest createRequest = request.getEditCommandRequest();
		if (createRequest instanceof CreateElementRequest) {
			EReference feature = ((CreateElementRequest) createRequest).getContainmentFeature();
			if (feature != null && feature != UMLPackage.Literals.TRANSITION__EFFECT) {
				return RMPCoreUtil.getUnexecutableCommand();
			}
		}
		return null;
	}
}
