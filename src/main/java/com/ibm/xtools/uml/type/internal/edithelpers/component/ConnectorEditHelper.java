/*
 * Checks and configures UML Connectors. When a relationship is being created, a source that is
 * neither a ConnectableElement nor a Lifeline is reported back as a warning Status instead of an
 * edit context. Configuring a new connector reads request parameters in a fixed order: the kind,
 * then the two ends, which resolve Lifelines to the element they represent, then the optional
 * part-with-port of each end, then the association type, and last the name. The connector must
 * already sit in a container, because the part-with-port check and the auto-naming both read that
 * container.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.component;

import com.ibm.xtools.uml.type.IConnectorElementType;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.ConnectableElement;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.ConnectorKind;
import org.eclipse.uml2.uml.EncapsulatedClassifier;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;

public class ConnectorEditHelper extends ElementEditHelper
{
    protected Object getCreationEditContext(CreateElementRequest createRequest)
    {
        // The check runs only for relationship requests. Other creation requests go straight to
        // the inherited behaviour.
        if (createRequest instanceof CreateRelationshipRequest)
        {
            EObject source = ((CreateRelationshipRequest)createRequest)
                    .getSource();
            // A null source fails both instanceof tests, so a request with no source also gets the
            // warning.
            if (!(source instanceof ConnectableElement)
                    && !(source instanceof Lifeline))
            {
                // A Status returned as the edit context marks the request as invalid, and its
                // message can be shown to the user.
                return new Status(
                        IStatus.WARNING,
                        UMLTypePlugin.getPluginId(),
                        UMLTypeMessages.ConnectorEditHelper__FEEDBACK__Source_Lifeline);
            }
        }
        return super.getCreationEditContext(createRequest);
    }

    protected ICommand getConfigureCommand(final ConfigureRequest req)
    {
        return new ConfigureElementCommand(req)
        {
            protected CommandResult doExecuteWithResult(
                    IProgressMonitor progressMonitor, IAdaptable info)
                    throws ExecutionException
            {
                Connector connector = (Connector)req.getElementToConfigure();
                ConnectorKind connectorKind = null;
                IElementType elementType = req.getTypeToConfigure();
                // A connector-specific element type carries its own kind, and that kind takes
                // priority over the request parameter. If neither gives a kind, the connector
                // keeps its current kind.
                if (elementType instanceof IConnectorElementType)
                {
                    connectorKind = ((IConnectorElementType)elementType)
                            .getConnectorKind();
                }
                else
                {
                    connectorKind = (ConnectorKind)req
                            .getParameter("uml.connector.kind"); //$NON-NLS-1$
                }
                if (connectorKind != null)
                {
                    connector.setKind(connectorKind);
                }

                ConnectableElement source = null, target = null;
                // A Lifeline end stands for the element it represents, so the connector attaches
                // to that element. If the Lifeline represents nothing, the end gets a null role.
                if (req.getParameter("CreateRelationshipRequest.source") instanceof Lifeline) //$NON-NLS-1$
                {
                    source = ((Lifeline)req
                            .getParameter("CreateRelationshipRequest.source")) //$NON-NLS-1$
                            .getRepresents();
                }
                else
                {
                    // Any source that is not a Lifeline must be a ConnectableElement or null, or
                    // this cast fails.
                    source = (ConnectableElement)req
                            .getParameter("CreateRelationshipRequest.source"); //$NON-NLS-1$
                }

                if (req.getParameter("CreateRelationshipRequest.target") instanceof Lifeline) //$NON-NLS-1$
                {
                    target = ((Lifeline)req
                            .getParameter("CreateRelationshipRequest.target")) //$NON-NLS-1$
                            .getRepresents();
                }
                else
                {
                    target = (ConnectableElement)req
                            .getParameter("CreateRelationshipRequest.target"); //$NON-NLS-1$
                }

                // The ends are created in order: the first end gets the source role and the second
                // gets the target role, so code that reads the ends by position sees them in that
                // order.
                ConnectorEnd sourceConnectorEnd = connector.createEnd();
                ConnectorEnd targetConnectorEnd = connector.createEnd();
                sourceConnectorEnd.setRole(source);
                targetConnectorEnd.setRole(target);

                EObject container = connector.eContainer();

                // A part-with-port is recorded only when the role is a Port and the connector is
                // owned by an EncapsulatedClassifier or a Collaboration. Otherwise the parameter
                // is ignored.
                if (source instanceof Port
                        && (container instanceof EncapsulatedClassifier || container instanceof Collaboration))
                {
                    Property sourcePartWithPort = (Property)req
                            .getParameter("uml.connector.source.partWithPort"); //$NON-NLS-1$
                    if (sourcePartWithPort != null)
                    {
                        sourceConnectorEnd.setPartWithPort(sourcePartWithPort);
                    }
                }

                if (target instanceof Port
                        && (container instanceof EncapsulatedClassifier || container instanceof Collaboration))
                {
                    Property targetPartWithPort = (Property)req
                            .getParameter("uml.connector.target.partWithPort"); //$NON-NLS-1$
                    if (targetPartWithPort != null)
                    {
                        targetConnectorEnd.setPartWithPort(targetPartWithPort);
                    }
                }

                Association connectorType = (Association)req
                        .getParameter("uml.connector.type"); //$NON-NLS-1$
                // Setting the association type is optional. If the parameter is absent, no type is
                // set.
                if (connectorType != null)
                {
                    connector.setType(connectorType);
                }

                String connectorName = (String)req
                        .getParameter("uml.connector.name"); //$NON-NLS-1$
                // A missing or empty name falls back to the localized default label for
                // connectors.
                if (connectorName == null || connectorName.length() == 0)
                {
                    connectorName = UMLTypeMessages.Connector;
                }
                // The siblings come from the container's containment feature that holds the
                // connector. Auto-naming compares the name against this list, so a name already in
                // use among the siblings can be changed.
                List<?> containmentList = (List<?>)connector.eContainer()
                        .eGet(connector.eContainmentFeature());
                AutonameUtil.autoname(containmentList, connector,
                        connectorName, true);
                return CommandResult.newOKCommandResult();
            }
        };
    }// getConfigureCommand
}
