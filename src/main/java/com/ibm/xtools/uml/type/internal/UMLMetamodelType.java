/*
 * Makes a GMF metamodel type also count as a UML element type by implementing IUMLElementType; the
 * descriptor goes unchanged to MetamodelType.
 */
package com.ibm.xtools.uml.type.internal;

import com.ibm.xtools.uml.type.IUMLElementType;

import org.eclipse.gmf.runtime.emf.type.core.IMetamodelTypeDescriptor;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;

public class UMLMetamodelType
	extends MetamodelType implements IUMLElementType {

	public UMLMetamodelType(IMetamodelTypeDescriptor descriptor) {
		super(descriptor);
	}
}
