/*
 * Stand-in for GMF runtime's CreateRelationshipCommand: creates a relationship; its configure
 * request carries the ends as SOURCE and TARGET.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates a relationship.
 */
public class CreateRelationshipCommand
		extends CreateElementCommand {

	public CreateRelationshipCommand(CreateRelationshipRequest request) {
		super(request);
	}

	/**
	 * @return false unless both ends are given
	 */
	public boolean canExecute() {
		CreateRelationshipRequest request = (CreateRelationshipRequest) getCreateRequest();
		return request.getSource() != null && request.getTarget() != null && super.canExecute();
	}

	protected ConfigureRequest createConfigureRequest() {
		ConfigureRequest configureRequest = super.createConfigureRequest();
		CreateRelationshipRequest request = (CreateRelationshipRequest) getCreateRequest();
		configureRequest.setParameter(CreateRelationshipRequest.SOURCE, request.getSource());
		configureRequest.setParameter(CreateRelationshipRequest.TARGET, request.getTarget());
		return configureRequest;
	}
}
