/*
 * Configures a new read-is-classified-object action. The constructor routes new input pins to its
 * object feature and output pins to its result. The configuration hook runs only when the request
 * carries a classifier and the action has none; it then sets the classifier and adds a result pin
 * and an object pin, each tagged with its feature's name as a keyword.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.ReadIsClassifiedObjectAction;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for read is classified action.
 *
 */
public class ReadIsClassifiedObjectActionEditHelper
	extends ActivityNodeEditHelper {
	
	public ReadIsClassifiedObjectActionEditHelper() {
		getDefaultContainmentFeatures().put(UMLPackage.Literals.INPUT_PIN,
			UMLPackage.Literals.READ_IS_CLASSIFIED_OBJECT_ACTION__OBJECT);
		getDefaultContainmentFeatures().put(UMLPackage.Literals.OUTPUT_PIN,
			UMLPackage.Literals.READ_IS_CLASSIFIED_OBJECT_ACTION__RESULT);
	}

    /**
     * Sets the requested classifier and creates the result and object pins if the action
     * has no classifier yet.
     * 
     * @param activityNode a read is classified action instance.
     * @param req the initiating request.
     */
    protected void doActivityNodeConfiguration(ActivityNode activityNode, ConfigureRequest req) {
        ReadIsClassifiedObjectAction action = (ReadIsClassifiedObjectAction)activityNode;
        // The classifier must arrive under exactly this parameter key; without it the method
        // returns without changing the action.
        Classifier classifier = (Classifier)req.getParameter("uml.readIsClassifierObjectAction.classifier");//$NON-NLS-1$
        // Checking for an existing classifier stops a second configuration from adding duplicate
        // pins.
        if (classifier != null && action.getClassifier() == null) {
            action.setClassifier(classifier);
            OutputPin outputPin = action.createResult(null, null);
            outputPin.addKeyword(UMLPackage.Literals.READ_IS_CLASSIFIED_OBJECT_ACTION__RESULT.getName());
            // The literal is only used to read a type for the result pin; this method does not add
            // it to the model.
            LiteralBoolean bool = (LiteralBoolean) EObjectUtil.create(UMLPackage.Literals.LITERAL_BOOLEAN);
            outputPin.setType(bool.getType());
            InputPin inputPin = action.createObject(null, null, UMLPackage.Literals.INPUT_PIN);
            inputPin.addKeyword(UMLPackage.Literals.READ_IS_CLASSIFIED_OBJECT_ACTION__OBJECT.getName());
        }
    }
    
}
