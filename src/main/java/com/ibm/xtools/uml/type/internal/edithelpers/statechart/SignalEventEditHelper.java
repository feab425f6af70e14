/*
 * Gives a signal event its signal once the inherited configure command has attached the event to a
 * trigger. A signal passed in the request is used if present. Otherwise the element factory
 * creates one for the event.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.SignalEvent;
import org.eclipse.uml2.uml.Trigger;

public class SignalEventEditHelper
		extends EventEditHelper {

	protected void configureEvent(Event event,
			Trigger trigger,
			ConfigureRequest request) {
		if (event instanceof SignalEvent) {
			SignalEvent signalEvent = (SignalEvent) event;
			// A signal that is already set is kept.
			if (signalEvent.getSignal() == null) {
				Signal signal =
					(Signal) request.getParameter("uml.signalEvent.signal"); //$NON-NLS-1$
				if (signal == null) {
					signal =
						(Signal) UMLElementFactory.createElement(event, UMLElementTypes.SIGNAL,
							new NullProgressMonitor());
				}
				// If the factory returns null, the event is left without a signal.
				if (signal != null) {
					signalEvent.setSignal(signal);
				}
			}
		}
	}
}
