/*
 * Supplies the edit behaviour for UML states: where new elements created under a state go, how a
 * new state is set up, and which diagrams it may own. When something is created under an element,
 * getEditContextCommand sends the creation into a region found by StateMachineUtil.findRegion.
 * When no region is found, it uses the first region of a newly created state machine instead.
 * After a state is created, its configure command applies the submachine and region-count request
 * parameters, then names the state uniquely among the vertices of its owning region.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefRegionUtil;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.redefinition.Redefinition;
import com.ibm.xtools.uml.type.IDiagramElementType;
import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.common.NamespaceEditHelper;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

public class StateEditHelper
		extends NamespaceEditHelper {

	public StateEditHelper() {
		// By default, connection point references created in a state go into its connection
		// feature, and regions go into its region feature.
		getDefaultContainmentFeatures().put(UMLPackage.Literals.CONNECTION_POINT_REFERENCE, //
			UMLPackage.Literals.STATE__CONNECTION);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.REGION, UMLPackage.Literals.STATE__REGION);
	}

	/**
	 * Returns null for any request that is not a creation, so only creations are redirected; the
	 * region search uses the redefinition context hint read from the request parameters.
	 */
	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		GetEditContextCommand result = null;

		if (req.getEditCommandRequest() instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest) req.getEditCommandRequest();

			EObject container = createRequest.getContainer();
			EObject contextHint = Redefinition.getContextHint(req.getParameters());
			Region region = StateMachineUtil.findRegion(container, contextHint);

			if (region != null) {
				result = new GetEditContextCommand(req) {

					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						// The found region is redefined in the hinted context only when the
						// command runs, so the model changes at execution rather than while the
						// command is being built.
						setEditContext(Redefinition.wrap(region, contextHint).redefine());
						return super.doExecuteWithResult(monitor, info);
					}
				};

				// Until execution the edit context holds the REGION element type rather than an
				// element, because the concrete region is only known once the command runs.
				result.setEditContext(UMLElementTypes.REGION);
			} else {
				// No region available: create a state machine and use its first region
				result = new GetEditContextCommand(req) {

					protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
							throws ExecutionException {
						// The container is first redefined in the hinted context, so the new state
						// machine is created in that redefined owner.
						EObject redefinedContainer = RedefUtil.redefine((Element) container, contextHint);
						StateMachine stateMachine = (StateMachine) UMLElementFactory.createElement(redefinedContainer,
							UMLElementTypes.STATE_MACHINE, progressMonitor);

						// If the factory returns no state machine, the command is cancelled rather
						// than failing on the region lookup below.
						if (stateMachine == null) {
							return CommandResult.newCancelledCommandResult();
						}

						// Relies on the new machine already owning a region, which
						// StateMachineEditHelper's configure command adds; with no region, get(0)
						// throws.
						Region newRegion = stateMachine.getRegions().get(0);
						setEditContext(newRegion);
						return CommandResult.newOKCommandResult(newRegion);

					}
				};

				result.setEditContext(UMLElementTypes.REGION);
			}
		}

		return result;
	}

	/**
	 * @override
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				State state = (State) req.getElementToConfigure();

				// Only a StateMachine value is applied as the submachine; a missing value or a
				// value of any other type is ignored.
				Object submachine = req.getParameter("uml.state.submachine"); //$NON-NLS-1$
				if (submachine instanceof StateMachine) {
					state.setSubmachine((StateMachine) submachine);
				}

				// Creates one unnamed region per count, so a count of 2 adds two regions; null, 0
				// or a negative count adds none.
				Integer regionCount = (Integer) req.getParameter("uml.state.regionCount"); //$NON-NLS-1$
				if (regionCount != null) {
					int count = regionCount.intValue();
					for (int i = 0; i < count; i++) {
						state.createRegion(null);
					}

				}

				// Naming runs after the regions are added and takes the state's owner to be a
				// Region.
				doAutoname(state);

				return CommandResult.newOKCommandResult();
			}
		};
	}

	/**
	 * Autoname a newly created state
	 * 
	 * @param state
	 */
	protected void doAutoname(State state) {
		// The prefix is the local name of the state's metaclass; if none is found, the state keeps
		// its current name.
		String prefix = MetaModelUtil.getLocalName(state.eClass());
		if (prefix != null) {
			// The names checked for uniqueness are those of all subvertices that RedefRegionUtil
			// reports for the owning region relative to this state.
			List<Vertex> containmentList = RedefRegionUtil.getAllSubvertices((Region) state.getOwner(), state);
			AutonameUtil.autoname(containmentList, state, prefix, false);
		}
	}

	/**
	 * @override
	 */
	protected boolean canCreateDiagram(IDiagramElementType diagramType, CreateElementRequest request) {
		UMLDiagramKind diagramKind = diagramType.getDiagramKind();
		// Statechart diagrams are the only kind that may be created under a state; every other
		// kind is refused.
		if (diagramKind == UMLDiagramKind.STATECHART_LITERAL) {
			return true;

		}

		return false;
	}
}
