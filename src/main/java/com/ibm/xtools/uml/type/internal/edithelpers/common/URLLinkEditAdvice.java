/*
 * Edit-helper advice that hands the configure step of a newly created link to a
 * ConfigureURLLinkCommentCommand built from the same request.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.uml.type.internal.commands.ConfigureURLLinkCommentCommand;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class URLLinkEditAdvice
	extends AbstractEditHelperAdvice {

	/**
	 * Configure newly created link from URL Component.
	 */
	protected ICommand getAfterConfigureCommand(ConfigureRequest request) {
		// A new command is built for each configure request.
		return new ConfigureURLLinkCommentCommand(request);
	}	
}
