package com.ibm.xtools.uml.msl.internal.semproc;

import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Pin;

/**
 * Keeps model elements consistent with the elements they stand for.
 */
public class UML2SemProc {

	private UML2SemProc() {
	}

	/**
	 * Makes the pin match its parameter: name, type, multiplicity, ordering and uniqueness.
	 */
	public static void configurePin(Pin pin, Parameter parameter) {
		// Every property is set, even one that already matches, so a null name or type on the
		// parameter clears the pin's.
		pin.setName(parameter.getName());
		pin.setType(parameter.getType());
		pin.setLower(parameter.getLower());
		pin.setUpper(parameter.getUpper());
		pin.setIsOrdered(parameter.isOrdered());
		pin.setIsUnique(parameter.isUnique());
	}
}
