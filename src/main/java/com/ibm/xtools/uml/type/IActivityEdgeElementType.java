/*
 * Marks metamodel element types for activity edges as UML element types.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;

public interface IActivityEdgeElementType
	extends IMetamodelType, IUMLElementType { }
