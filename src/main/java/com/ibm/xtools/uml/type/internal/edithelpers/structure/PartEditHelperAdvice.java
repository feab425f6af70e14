package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

/**
 * Configures a property that is a composite by default.
 */
public class PartEditHelperAdvice
		extends PropertyEditHelperAdvice {

	@Override
	protected String getNamePrefix() {
		// New parts are named with this prefix, unless a typed part takes its name from the type.
		return UMLTypeMessages.Part;
	}

	@Override
	protected boolean getCompositeDefaultValue() {
		return true;
	}

}
