/*
 * Gives each extension point an automatic name when it is configured. The command finds the list
 * that holds the extension point inside its container and uses the local name of the point's
 * metaclass as a prefix. It passes both to AutonameUtil, so the name is chosen against the point's
 * siblings in that list.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.usecase;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.ExtensionPoint;

public class ExtensionPointEditHelper extends ElementEditHelper
{

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req)
	{
		// Unlike the Extend and Include helpers, this returns the custom command for every request
		// without checking the element's type.
		return new ConfigureElementCommand(req)
		{
			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException
			{
				ExtensionPoint extensionPoint = (ExtensionPoint)req
						.getElementToConfigure();
				// eContainer() must be non-null, so the point must already be contained. The cast
				// to List also requires a many-valued containment feature.
				@SuppressWarnings("unchecked")
				List containmentList = (List)extensionPoint.eContainer().eGet(
						extensionPoint.eContainmentFeature());
				String prefix = MetaModelUtil.getLocalName(extensionPoint
						.eClass());
				AutonameUtil.autoname(containmentList, extensionPoint, prefix,
						false);

				// Reports OK with no result value.
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
