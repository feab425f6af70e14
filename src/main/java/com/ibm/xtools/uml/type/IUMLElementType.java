package com.ibm.xtools.uml.type;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * UML-specific extension to element type
 */
public interface IUMLElementType
    extends IElementType { }
