/*
 * Specialization type that reports a PseudostateKind from the UML2 model enumeration.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.uml2.uml.PseudostateKind;

public interface IPseudostateElementType
		extends ISpecializationType, IUMLElementType {

    PseudostateKind getPseudostateKind();

}
