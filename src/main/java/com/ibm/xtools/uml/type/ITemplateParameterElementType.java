/*
 * Metamodel type that reports the EClass of its parametered element kind.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.IMetamodelType;

public interface ITemplateParameterElementType
    extends IMetamodelType, IUMLElementType {

	EClass getParameteredElementKind();

}
