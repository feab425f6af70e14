package com.ibm.xtools.uml.type.internal.edithelpers.statechart;

import org.eclipse.uml2.uml.State;

public class FinalStateEditHelper
		extends StateEditHelper {

	/**
	 * Left empty so that new final states get no generated name.
	 */
	protected void doAutoname(State newState) {
		// final states are not autonamed
	}
}
