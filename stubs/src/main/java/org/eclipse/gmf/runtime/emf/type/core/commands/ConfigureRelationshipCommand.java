/*
 * Stand-in for GMF runtime's ConfigureRelationshipCommand: configures a new relationship, whose ends
 * are the SOURCE and TARGET parameters of the request.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Configures a relationship.
 */
public abstract class ConfigureRelationshipCommand
		extends ConfigureElementCommand {

	public ConfigureRelationshipCommand(ConfigureRequest request) {
		super(request);
	}

	/**
	 * @return false unless the request carries both ends
	 */
	public boolean canExecute() {
		return getRequest().getParameter(CreateRelationshipRequest.SOURCE) != null
			&& getRequest().getParameter(CreateRelationshipRequest.TARGET) != null && super.canExecute();
	}
}
