/*
 * Creates and checks UML Manifestations, which link an Artifact source to a PackageableElement it
 * manifests. The creation check gives a warning Status for a source that is not an Artifact or a
 * target that is not a PackageableElement. When both are acceptable, it uses the source itself as
 * the edit context. The configure command adds the source artifact as a client and sets the target
 * as the utilized element. It returns OK only when both ends are present.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.deployment;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.AbstractionEditHelper;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.ConfigureDependencyCommand;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Manifestation;
import org.eclipse.uml2.uml.PackageableElement;

public class ManifestationEditHelper extends AbstractionEditHelper
{

    protected ICommand getConfigureCommand(final ConfigureRequest req)
    {
        final EObject element = req.getElementToConfigure();

        // Any element that is not a Manifestation uses the abstraction configuration.
        if (element instanceof Manifestation)
        {
            return new ConfigureDependencyCommand(req)
            {

                protected CommandResult doExecuteWithResult(
                        IProgressMonitor progressMonitor, IAdaptable info)
                        throws ExecutionException
                {
                    Manifestation manifestation = (Manifestation)element;

                    // The source found for the request must be an Artifact or null, or this cast
                    // fails.
                    Artifact source = (Artifact)getSourceElement(req);

                    if (source != null)
                        manifestation.getClients().add(source);

                    PackageableElement target = (PackageableElement)getTargetElement(req);

                    // This setter runs even when the target is null, so a missing target clears
                    // the utilized element.
                    manifestation.setUtilizedElement(target);

                    // The manifestation is fully set only when both ends exist; otherwise the
                    // command is cancelled, and the ends it did set are rolled back.
                    if (source != null && target != null)
                    {
                        return CommandResult
                                .newOKCommandResult(manifestation);
                    }
                    return CommandResult.newCancelledCommandResult();
                }

                // Gives an Artifact as the default source element for the given owner, so any
                // source the command makes itself has the type a manifestation needs.
                protected EObject createDefaultSourceElement(EObject owner)
                {
                    return UMLElementFactory.createElement(owner,
                            UMLElementTypes.ARTIFACT, new NullProgressMonitor());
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
            // A null end is not checked. The source and the target are each tested only once
            // present.
            if (source != null)
            {
                if (!(source instanceof Artifact))
                {
                    return new Status(
                            IStatus.WARNING,
                            UMLTypePlugin.getPluginId(),
                            UMLTypeMessages.ManifestationEditHelper__FEEDBACK__Source_Not_Artifact);
                }
            }
            EObject target = relationshipRequest
                    .getTarget();

            if (target != null)
            {
                if (!(target instanceof PackageableElement))
                {
                    return new Status(
                            IStatus.WARNING,
                            UMLTypePlugin.getPluginId(),
                            UMLTypeMessages.ManifestationEditHelper__FEEDBACK__Target_Not_PackageableElement);
                }
            }
            // When the ends are acceptable, the source artifact is the edit context, not the value
            // from the inherited lookup.
            return relationshipRequest.getSource();
        }
        return super.getCreationEditContext(createRequest);
    }
}
