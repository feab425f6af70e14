/*
 * Fills in the operation of a call event once the inherited configure command has attached the
 * event to a trigger. An operation passed in the request is used if present. Otherwise a new
 * operation is created in the state machine that contains the trigger's transition.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Trigger;

public class CallEventEditHelper extends EventEditHelper {

	protected void configureEvent(Event event, Trigger trigger, ConfigureRequest request) {
		if (event instanceof CallEvent) {
			CallEvent callEvent = (CallEvent) event;
			// An operation that is already set is kept, and nothing is created or replaced.
			if (callEvent.getOperation() == null) {
				Operation operation = (Operation) request.getParameter("uml.callEvent.operation"); //$NON-NLS-1$
				if (operation == null) {
					// This cast needs the trigger's owner to be a Transition.
					Transition transition = (Transition) trigger.getOwner();
					operation = (Operation) UMLElementFactory.createElement(transition
						.containingStateMachine(), UMLElementTypes.OPERATION,
						new NullProgressMonitor());
				}
				// If the factory returns null, the event is left without an operation.
				if (operation != null) {
					callEvent.setOperation(operation);
				}
			}
		}
	}

}
