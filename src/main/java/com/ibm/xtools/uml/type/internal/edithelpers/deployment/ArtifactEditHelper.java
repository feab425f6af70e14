/*
 * Lets an Artifact nest artifacts: new child Artifacts go into the nested-artifact feature instead
 * of the classifier default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.deployment;

import com.ibm.xtools.uml.type.internal.edithelpers.clazz.ClassifierEditHelper;

import org.eclipse.uml2.uml.UMLPackage;

public class ArtifactEditHelper extends ClassifierEditHelper
{
    /**
     * Create a non-default edit helper for Artifact instances
     */
    public ArtifactEditHelper()
    {
        getDefaultContainmentFeatures().put(UMLPackage.Literals.ARTIFACT,
                UMLPackage.Literals.ARTIFACT__NESTED_ARTIFACT);
    }
}
