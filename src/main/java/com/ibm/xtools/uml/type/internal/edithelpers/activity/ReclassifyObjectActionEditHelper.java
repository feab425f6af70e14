package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.ReclassifyObjectAction;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for reclassify object action.
 *
 */
public class ReclassifyObjectActionEditHelper
	extends ActivityNodeEditHelper {
	
		
		/**
		 * New input pins default to the object being reclassified.
		 */
		public ReclassifyObjectActionEditHelper() {
			getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN,
				UMLPackage.Literals.RECLASSIFY_OBJECT_ACTION__OBJECT);
		}
    
	    /**
	     * Creates an object input pin for the specified model element.
	     * 
	     * @param activityNode a reclassify object action instance.
	     * @param req the initiating request.
	     */
	    protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
	        ReclassifyObjectAction action = (ReclassifyObjectAction)activityNode;
	        // An object pin is always created, with no type and without checking for existing
	        // pins, so each configuration adds one.
	        InputPin inputPin = action.createObject(null, null, UMLPackage.Literals.INPUT_PIN);
	        inputPin.addKeyword(UMLPackage.Literals.RECLASSIFY_OBJECT_ACTION__OBJECT.getName());
	    }
	    
	}
