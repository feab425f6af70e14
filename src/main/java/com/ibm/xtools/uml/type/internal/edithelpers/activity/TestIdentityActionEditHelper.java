/*
 * Configures a UML test-identity action: input pins default to its first slot and output pins to
 * its result slot. Configuration creates first and second input pins, each carrying its feature's
 * name as a keyword, and a result output pin.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.TestIdentityAction;
import org.eclipse.uml2.uml.UMLPackage;

public class TestIdentityActionEditHelper extends ActivityNodeEditHelper {

	public TestIdentityActionEditHelper() {
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getInputPin(),
			UMLPackage.eINSTANCE.getTestIdentityAction_First());
		getDefaultContainmentFeatures().put(
			UMLPackage.eINSTANCE.getOutputPin(),
			UMLPackage.eINSTANCE.getTestIdentityAction_Result());
	}
	
	protected void doActivityNodeConfiguration(ActivityNode activityNode,
			ConfigureRequest req) {
		TestIdentityAction testIdentityAction = (TestIdentityAction) activityNode;

		InputPin firstInputPin = testIdentityAction.createFirst(null, null, UMLPackage.eINSTANCE.getInputPin());
		firstInputPin.addKeyword(UMLPackage.eINSTANCE.getTestIdentityAction_First().getName());
		
		InputPin secondInputPin = testIdentityAction.createSecond(null, null, UMLPackage.eINSTANCE.getInputPin());
		secondInputPin.addKeyword(UMLPackage.eINSTANCE.getTestIdentityAction_Second().getName());
		
		OutputPin result = testIdentityAction.createResult(null, null);
		// A LiteralBoolean is created here only so that its type can be read and set as the result
		// pin's type; the literal itself is not attached to anything in this method.
		LiteralBoolean lit = (LiteralBoolean) EObjectUtil.create(UMLPackage.eINSTANCE.getLiteralBoolean());
		result.setType(lit.getType());
	}

}
