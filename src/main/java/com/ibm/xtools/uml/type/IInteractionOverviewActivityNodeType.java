/*
 * Specialized activity node type for interaction overviews, adding no members.
 */
package com.ibm.xtools.uml.type;

public interface IInteractionOverviewActivityNodeType extends
        IActivityNodeSpecializationType {

}
