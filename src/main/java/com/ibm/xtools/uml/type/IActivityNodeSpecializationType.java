/*
 * Combines UML, specialization and stereotype-name contracts for specialized activity node types.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IActivityNodeSpecializationType
	extends IUMLElementType, ISpecializationType, IStereotypedElementType { }
