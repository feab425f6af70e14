/*
 * Activity node metamodel type narrowed to control nodes, adding no members.
 */
package com.ibm.xtools.uml.type;

public interface IControlNodeElementType extends IActivityNodeElementType { }
