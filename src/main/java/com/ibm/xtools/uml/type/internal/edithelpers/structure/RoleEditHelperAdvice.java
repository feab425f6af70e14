package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

/**
 * Configures a property that is not a composite by default.
 */
public class RoleEditHelperAdvice
		extends PropertyEditHelperAdvice {

	@Override
	protected String getNamePrefix() {
		// New roles are named with this prefix, unless a typed role takes its name from the type.
		return UMLTypeMessages.Role;
	}

	@Override
	protected boolean getCompositeDefaultValue() {
		return false;
	}
}
