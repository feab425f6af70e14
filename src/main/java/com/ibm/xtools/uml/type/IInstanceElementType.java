/*
 * Element type that names another element type through getInstanceSpecKind.
 */
package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public interface IInstanceElementType
	extends IElementType, IUMLElementType {
	
	IElementType getInstanceSpecKind();
	
}
