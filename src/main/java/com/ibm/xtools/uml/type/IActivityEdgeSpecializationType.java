/*
 * Combines specialization, UML and stereotype-name contracts for specialized activity edge types.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;

public interface IActivityEdgeSpecializationType
	extends ISpecializationType, IUMLElementType, IStereotypedElementType { }
