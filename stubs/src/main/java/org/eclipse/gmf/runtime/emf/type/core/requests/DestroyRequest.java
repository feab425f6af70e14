/*
 * Stand-in for GMF runtime's DestroyRequest: the base of the destroy requests.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to destroy something.
 */
public abstract class DestroyRequest
		extends AbstractEditCommandRequest {

	private final boolean confirmationRequired;

	protected DestroyRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired) {
		super(editingDomain);
		this.confirmationRequired = confirmationRequired;
	}

	/**
	 * @return whether the user is to confirm the destruction
	 */
	public boolean isConfirmationRequired() {
		return confirmationRequired;
	}
}
