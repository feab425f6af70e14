/*
 * Supplies the edit behaviour for UML state machines: default containment for regions and
 * connection-point pseudostates, diagram creation limited to statecharts, and a configure step
 * that gives each new machine one region.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.BehaviorEditHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;

public class StateMachineEditHelper
		extends BehaviorEditHelper {

	public StateMachineEditHelper() {
		// New regions default to the machine's region list, and new pseudostates default to its
		// connection points.
		getDefaultContainmentFeatures().put(UMLPackage.Literals.REGION,
			UMLPackage.Literals.STATE_MACHINE__REGION);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.PSEUDOSTATE,
			UMLPackage.Literals.STATE_MACHINE__CONNECTION_POINT);
	}

	/**
	 * @override
	 */
	protected boolean canCreateDiagram(IDiagramElementType diagramType,
		CreateElementRequest request) {
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		// Statechart diagrams are the only diagram kind allowed under a state machine.
		if (diagramKind == UMLDiagramKind.STATECHART_LITERAL) {
			return true;

		}

		return false;
	}

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				StateMachine sm = (StateMachine) req.getElementToConfigure();
				// Adds exactly one unnamed region; StateEditHelper takes region 0 of any machine
				// it creates, so that code depends on this step.
				sm.createRegion(null);
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
