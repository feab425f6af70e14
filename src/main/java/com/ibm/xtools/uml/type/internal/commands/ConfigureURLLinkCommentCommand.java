/*
 * Extends the URL comment configuration so that, after the parent's settings are applied, the
 * "uml.urlLink.type" parameter is also stored through URLLinkUtil.setURLLinkType.
 */
package com.ibm.xtools.uml.type.internal.commands;

import com.ibm.xtools.uml.msl.internal.util.URLLinkUtil;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Comment;

/**
 * This command implement the automicity for setting the URL link information to the comment.  
 */
public class ConfigureURLLinkCommentCommand
		extends ConfigureURLCommentCommand {

	public ConfigureURLLinkCommentCommand(ConfigureRequest request) {
		super(request);
	}

	@Override
	protected void configureComment(Comment comment, ConfigureRequest request) {
		if (comment == null || request == null)
			return;
		
		// Runs first, so the link type is written after the parent has already recorded the same
		// value through setURLType.
		super.configureComment(comment, request);
		
		String urlType = (String) request.getParameter("uml.urlLink.type"); //$NON-NLS-1$
		if (urlType != null) {
			URLLinkUtil.setURLLinkType(comment, urlType);
		}
	}
	
}
