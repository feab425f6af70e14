/*
 * Specialized activity edge type for interaction overviews, adding no members.
 */
package com.ibm.xtools.uml.type;

public interface IInteractionOverviewActivityEdgeType extends IActivityEdgeSpecializationType {

}
