/*
 * Element type that reports a UMLDiagramKind; NotationElementTypes casts its diagram lookups to
 * it.
 */
package com.ibm.xtools.uml.type;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public interface IDiagramElementType
	extends IElementType, IUMLElementType {
	
    UMLDiagramKind getDiagramKind();
    
}
