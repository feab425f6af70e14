/*
 * Marks metamodel element types for activity nodes as UML element types.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;

public interface IActivityNodeElementType
    extends IMetamodelType, IUMLElementType { }
