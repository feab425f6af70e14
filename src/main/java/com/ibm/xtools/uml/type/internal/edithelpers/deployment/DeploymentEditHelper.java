/*
 * Builds and checks UML Deployments between a deployed artifact and a deployment target. The
 * constructor puts new DeploymentSpecifications into the deployment's configuration list. Before
 * creation, each end is checked on its own and then both ends together through DeploymentUtil; a
 * failure gives a warning Status. Configuring a Deployment asks the same utility to resolve the
 * two ends and then fills in the artifact and the location.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.deployment;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.ConfigureDependencyCommand;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.DependencyEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.DeploymentUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.DeployedArtifact;
import org.eclipse.uml2.uml.Deployment;
import org.eclipse.uml2.uml.DeploymentTarget;
import org.eclipse.uml2.uml.UMLPackage;

public class DeploymentEditHelper extends DependencyEditHelper
{
    /**
     * Create a non-default edit helper for Deployment instances
     */
    public DeploymentEditHelper()
    {
        // A DeploymentSpecification created under a Deployment becomes part of its configuration
        // instead of a packaged element.
        getDefaultContainmentFeatures().put(
                UMLPackage.Literals.DEPLOYMENT_SPECIFICATION,
                UMLPackage.Literals.DEPLOYMENT__CONFIGURATION);
    }

    /*
     * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper#
     * getConfigureCommand(org.eclipse.gmf.runtime.emf.type.core.requests.
     * ConfigureRequest)
     */
    protected ICommand getConfigureCommand(final ConfigureRequest req)
    {
        // Only Deployment elements get the custom configure command. Any other element uses the
        // dependency configuration.
        final EObject element = req.getElementToConfigure();

        if (element instanceof Deployment)
        {
            return new ConfigureDependencyCommand(req)
            {
                protected CommandResult doExecuteWithResult(
                        IProgressMonitor progressMonitor, IAdaptable info)
                        throws ExecutionException
                {
                    Deployment deployment = (Deployment)element;
                    EObject target = (EObject)req
                            .getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
                    EObject source = (EObject)req
                            .getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$

                    // The utility turns the raw source and target into ordered deployment ends.
                    // Index 0 is used as the artifact and index 1 as the location.
                    List<EObject> deploymentEnds = DeploymentUtil
                            .calculateDeploymentEnds(source, target);

                    // If fewer than two ends are found, the configuration is cancelled and nothing
                    // is added to the deployment.
                    if (deploymentEnds.size() < 2)
                    {
                        return CommandResult.newCancelledCommandResult();
                    }
                    // The artifact is added to the deployed-artifact list. The location is a
                    // single value, so setting it replaces any earlier location.
                    deployment.getDeployedArtifacts().add(
                            (DeployedArtifact)deploymentEnds.get(0));
                    deployment
                            .setLocation((DeploymentTarget)deploymentEnds
                                    .get(1));

                    return CommandResult.newOKCommandResult(deployment);
                }
            };
        }
        return super.getConfigureCommand(req);
    }

    protected Object getCreationEditContext(CreateElementRequest createRequest)
    {
        if (createRequest instanceof CreateRelationshipRequest)
        {
            CreateRelationshipRequest relationshipRequest = (CreateRelationshipRequest)createRequest;
            EObject source = relationshipRequest
                    .getSource();
            // A null end is skipped. A request that has only a source is judged on that source
            // alone.
            if (source != null)
            {
                if (!isValidDeploymentEnd(source))
                {
                    return new Status(
                            IStatus.WARNING,
                            UMLTypePlugin.getPluginId(),
                            UMLTypeMessages.DeploymentEditHelper__FEEDBACK__Source_NotValid);
                }
            }
            EObject target = relationshipRequest
                    .getTarget();
            if (target != null)
            {
                // The target check runs only after the source has passed, so when both ends are
                // invalid only the source warning is reported.
                if (!isValidDeploymentEnd(target))
                {
                    return new Status(
                            IStatus.WARNING,
                            UMLTypePlugin.getPluginId(),
                            UMLTypeMessages.DeploymentEditHelper__FEEDBACK__Target_NotValid);
                }
            }
            // Each end can be valid by type while the pair still resolves to fewer than two ends,
            // for example two artifacts. The pair check runs only when both ends are present.
            if (source != null && target != null)
            {
                List<EObject> deploymentEnds = DeploymentUtil
                        .calculateDeploymentEnds(source, target);
                if (deploymentEnds.size() < 2)
                {
                    return new Status(
                            IStatus.WARNING,
                            UMLTypePlugin.getPluginId(),
                            UMLTypeMessages.DeploymentEditHelper__FEEDBACK__No_DeploymentEnd);
                }
            }
            return super.getCreationEditContext(createRequest);
        }
        // Requests that are not relationship requests get a null edit context from this helper.
        return null;
    }

    /**
     * Any DeploymentTarget or DeployedArtifact is accepted as either end. The roles are sorted out
     * later by DeploymentUtil.
     */
    private boolean isValidDeploymentEnd(EObject object)
    {
        if (object instanceof DeploymentTarget
                || object instanceof DeployedArtifact)
        {
            return true;
        }
        return false;
    }

    /**
     * Static entry point that hands the check straight to DeploymentUtil.
     */
    public static boolean isInstanceSpecificationOf(EObject eObject,
            EClass eClass)
    {
        return DeploymentUtil.isInstanceSpecificationOf(eObject, eClass);
    }
}
