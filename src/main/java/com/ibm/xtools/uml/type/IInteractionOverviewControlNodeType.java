/*
 * Specialized control node type for interaction overviews, adding no members.
 */
package com.ibm.xtools.uml.type;

public interface IInteractionOverviewControlNodeType extends
        IControlNodeSpecializationType {

}
