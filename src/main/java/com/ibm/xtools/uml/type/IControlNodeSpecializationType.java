/*
 * Specialized activity node type narrowed to control nodes, adding no members.
 */
package com.ibm.xtools.uml.type;

public interface IControlNodeSpecializationType extends IActivityNodeSpecializationType { }
