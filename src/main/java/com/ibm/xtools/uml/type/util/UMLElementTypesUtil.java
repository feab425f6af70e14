package com.ibm.xtools.uml.type.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.PackageUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.Connector;

/**
 * This class contains utility methods needed for UML elementTypes
 *
 */
public class UMLElementTypesUtil
{
    /**
     * Returns metamodel element id associated with given element type
     */
    public static String getMetaModelElementID(IElementType type)
    {
        // Element types without an EClass have no metamodel id, giving null.
        EClass eClass = type.getEClass();
        if (eClass != null)
        {
            return PackageUtil.getID(eClass);
        }

        return null;
    }

    /**
     * Determines if the given EObject is a Connector
     *
     * @param object
     *            The EObject representing the element to inquire about
     *
     * @return String representation of a boolean true if the element is a
     *         Connector, false otherwise.
     */
    public static String isConnectorType(EObject object)
    {
        // Returns the text "true" or "false" rather than a boolean; a null object gives "false".
        return Boolean.toString(null != object && object instanceof Connector);
    }

}
