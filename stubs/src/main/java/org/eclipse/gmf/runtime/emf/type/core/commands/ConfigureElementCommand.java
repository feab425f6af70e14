/*
 * Stand-in for GMF runtime's ConfigureElementCommand: base of the commands that configure a new
 * element for a ConfigureRequest.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

/**
 * Configures the element of a ConfigureRequest (the element to edit).
 */
public abstract class ConfigureElementCommand
		extends EditElementCommand {

	public ConfigureElementCommand(ConfigureRequest request) {
		super(request.getLabel(), request.getElementToConfigure(), request);
	}
}
