/*
 * Tests a UML state for having a submachine or for its region count against the expected value;
 * non-states give false.
 */
package com.ibm.xtools.uml.type.internal.propertytesters;

import com.ibm.xtools.uml.redefinition.Redefinition;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.State;

public class StatePropertyTester
		extends PropertyTester {

	private static final String HAS_SUBMACHINE_PROPERTY = 
		"hasSubmachine"; //$NON-NLS-1$
		
	private static final String REGION_COUNT_PROPERTY = 
		"regionCount"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		Element element = (Element) receiver;

		if (element instanceof State) {
			// Computed for every state, but only the region-count branch uses it.
			State rootFragment = (State) Redefinition.getRedefinitionChainHead(element);
			
			if (property.equals(HAS_SUBMACHINE_PROPERTY)) {
				// Needs a Boolean: true matches states with a submachine, false those without.
				boolean expected = ((Boolean) expectedValue).booleanValue();				
				boolean hasSubmachine = ((State) element).getSubmachine() != null;
				if (hasSubmachine == expected)
					return true;
			} else if( property.equals(REGION_COUNT_PROPERTY) ) {
				try {
					int count = ((Integer)expectedValue).intValue();
					// Regions are counted on the state wrapped with its chain head. For example,
					// an Integer 2 matches when that view reports two regions.
					int regionCount = Redefinition.wrap(rootFragment, element).getAllRegions().size();
					if( regionCount == count ) {
						return true;
					}
				} catch( NumberFormatException ex ) {
					// not a matching region count
				}
			}
		}
		return false;
	}
}
