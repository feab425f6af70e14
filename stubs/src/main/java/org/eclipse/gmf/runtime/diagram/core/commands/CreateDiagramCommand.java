/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.diagram.core.commands.CreateDiagramCommand:
 * creates a notation Diagram of a kind for a semantic element.
 */
package org.eclipse.gmf.runtime.diagram.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/**
 * Creates a Diagram whose type is the diagram kind and whose element is the container. The
 * diagram is not added anywhere; it is the result's return value.
 */
public class CreateDiagramCommand
	extends AbstractTransactionalCommand {

	private final EObject container;

	private final String diagramKind;

	/**
	 * @param domain the editing domain
	 * @param label the label
	 * @param container the semantic element of the diagram
	 * @param diagramKind the diagram type
	 * @param preferencesHint where diagram preferences come from; no preferences are applied
	 *            by this stand-in
	 */
	public CreateDiagramCommand(TransactionalEditingDomain domain, String label, EObject container,
			String diagramKind, PreferencesHint preferencesHint) {
		super(domain, label, getWorkspaceFiles(container));
		this.container = container;
		this.diagramKind = diagramKind;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (diagramKind == null) {
			return CommandResult.newErrorCommandResult("No diagram kind"); //$NON-NLS-1$
		}
		// GMF creates the diagram through ViewService and its view providers; this stub makes a
		// bare Diagram with only its type and element set.
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(diagramKind);
		diagram.setElement(container);
		return CommandResult.newOKCommandResult(diagram);
	}
}
