/*
 * Configures a newly created UML comment from request parameters. doExecuteWithResult casts the
 * request's element to Comment, sets its body from "uml.comment.body", then calls the overridable
 * configureComment hook. That hook stores the display name, icon bytes and type through
 * URLLinkUtil, and can add the comment's own container as an annotated element. Each parameter is
 * optional and skipped when absent, and the command reports OK even when nothing was set.
 */
package com.ibm.xtools.uml.type.internal.commands;

import com.ibm.xtools.uml.msl.internal.util.URLLinkUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;

public class ConfigureURLCommentCommand
	extends ConfigureElementCommand {

	private ConfigureRequest fConfigureRequest;

	public ConfigureURLCommentCommand(ConfigureRequest request) {
		super(request);
		fConfigureRequest = request;
	}

	protected ConfigureRequest getConfigureRequest() {
		return fConfigureRequest;
	}

	protected CommandResult doExecuteWithResult(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		ConfigureRequest request = getConfigureRequest();
		if (request != null) {
			// A non-Comment element fails this cast with ClassCastException; a null element skips
			// all configuration.
			Comment urlComment = (Comment) request.getElementToConfigure();
			if (urlComment != null) {
				String body = ( String ) request.getParameter("uml.comment.body"); //$NON-NLS-1$
				
				if ( body != null )
					urlComment.setBody(body);
				
				configureComment(urlComment, request);
			}
		}

		return CommandResult.newOKCommandResult();
	}

	protected void configureComment(Comment comment, ConfigureRequest request) {
		if (comment == null || request == null)
			return;
		
		String urlDisplayName = (String) request
				.getParameter("uml.url.displayName"); //$NON-NLS-1$
		if (urlDisplayName != null) {
			URLLinkUtil.setURLDisplayName(comment, urlDisplayName);
		}
		
		byte[] iconData = (byte[]) request.getParameter("uml.url.icon"); //$NON-NLS-1$
		if (iconData != null) {
			URLLinkUtil.setURLIcon(comment, iconData);
		}

		String urlType = (String) request.getParameter("uml.urlLink.type"); //$NON-NLS-1$
		if (urlType != null) {
			URLLinkUtil.setURLType(comment, urlType);
		}
		
		Boolean createReferenceToElement = (Boolean) request.getParameter("uml.url.createReference"); //$NON-NLS-1$
		// Null is checked before the Boolean is unboxed, since unboxing an absent parameter would
		// throw NullPointerException.
		if (createReferenceToElement != null && createReferenceToElement) {
			Element container = (Element)comment.eContainer();
			List<Element> refColl = comment.getAnnotatedElements();
			// The contains check keeps the container from being listed twice among the annotated
			// elements when configuration runs more than once.
			if (!refColl.contains(container)) {
				refColl.add(container);
			}
		}
	}

}
