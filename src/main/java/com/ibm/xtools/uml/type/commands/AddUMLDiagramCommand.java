package com.ibm.xtools.uml.type.commands;

import com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.lang.reflect.Field;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.CreateDiagramCommand;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Namespace;

/**
 * This command will create a new UML diagram in a Namespace.
 */
public class AddUMLDiagramCommand extends AbstractTransactionalCommand implements ICommand {

	/**
	 * The namespace owning the diagram to be added.
	 */
	private Namespace namespace;

	private final boolean mainDiagram;

	private Diagram diagram;

	private UMLDiagramKind umlDiagramKindType;

	private PreferencesHint preferencesHint;

	/**
	 * EObject used to caclulate the redefinition context for adding the diagram. If set, it supersedes namespace for the purposes of calculating the redefinition
	 * context, but has no effect otherwise.
	 */
	protected EObject redefinitionContextHint;

	/**
	 * Construct an Add Diagram command for create a empty UML diagram owned by a Namespace.
	 */
	public AddUMLDiagramCommand(String label, Namespace namespace, UMLDiagramKind umlDiagramKindType, PreferencesHint preferencesHint, boolean mainDiagram) {
		// The affected files are worked out from the namespace at construction time, before any
		// redefinition in execute.
		super(MEditingDomain.getInstance(), label, getWorkspaceFiles(namespace));

		this.namespace = namespace;
		this.mainDiagram = mainDiagram;
		this.umlDiagramKindType = umlDiagramKindType;
		this.preferencesHint = preferencesHint;
	}

	/**
	 * Construct an add command for an already created UML diagram.
	 */
	public AddUMLDiagramCommand(String label, Namespace namespace, Diagram diagram, boolean mainDiagram) {
		super(MEditingDomain.getInstance(), label, getWorkspaceFiles(namespace));
		this.namespace = namespace;
		this.diagram = diagram;
		this.mainDiagram = mainDiagram;
	}

	/**
	 * Construct an Add Diagram command for creating an empty UML diagram, specifying a context element for determining redefinition context. The context element
	 * supersedes the namespace for the purposes of calculating the redefinition context for the new diagram.
	 * 
	 * @param label
	 *            this command's displayabel name
	 * @param namespace
	 *            the container of the new diagram (should not be <code>null</code>)
	 * @param redefinitionContextHint
	 *            an optional element to use as context for redefinition (may be <code>null</code>)
	 * @param umlDiagramKindType
	 *            the kind of diagram to create (should not be <code>null</code>)
	 * @param preferencesHint
	 *            a hint on the preference to use to create the diagram (should not be <code>null</code>)
	 * @param mainDiagram
	 *            <code>true</code> if this is the main diagram for the namespace
	 */
	public AddUMLDiagramCommand(String label, Namespace namespace, EObject redefinitionContextHint, UMLDiagramKind umlDiagramKindType, PreferencesHint preferencesHint,
			boolean mainDiagram) {
		// The hint, when given, also decides which files the command affects.
		super(MEditingDomain.getInstance(), label, getWorkspaceFiles(redefinitionContextHint != null ? redefinitionContextHint : namespace));
		this.redefinitionContextHint = redefinitionContextHint;
		this.namespace = namespace;
		this.mainDiagram = mainDiagram;
		this.umlDiagramKindType = umlDiagramKindType;
		this.preferencesHint = preferencesHint;
	}

	/**
	 * When no diagram was supplied, one is created from the kind and preferences hint; either way
	 * the diagram is then added to the namespace and named. A null creation result yields an error
	 * result carrying diagnostic details instead of an exception.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		CommandResult result = CommandResult.newOKCommandResult();

		if (diagram == null) {
			// a sanity check in case the namespace is an incoming inherited one
			namespace = (Namespace) RedefUtil.redefine(namespace, redefinitionContextHint);

			CreateDiagramCommand createDiagramCommand = new CreateDiagramCommand(MEditingDomain.getInstance(), getLabel(), namespace, umlDiagramKindType.getName(),
					preferencesHint);

			createDiagramCommand.execute(progressMonitor, info);
			result = createDiagramCommand.getCommandResult();
			// The nested command's result becomes this command's result, so a successful run
			// returns the created diagram as its value.
			diagram = (Diagram) result.getReturnValue();
		}

		if (diagram != null) {
			// The list is added to directly and then given to autoname, so the new diagram is part
			// of the set it picks a unique name against.
			List diagrams = NamespaceOperations.getOwnedDiagrams(namespace, true);
			diagrams.add(diagram);
			if (mainDiagram) {
				NamespaceOperations.setMainDiagram(namespace, diagram);
				// A main diagram always takes the fixed Main name and skips autonaming.
				diagram.setName(UMLTypeMessages.Main);
			} else {
				String diagramNamePrefix = "";//$NON-NLS-1$
				try {
					// The diagram type string is used as a field name on the messages class; a
					// matching public static String field supplies the localized name prefix.
					Field field = UMLTypeMessages.class.getField(diagram.getType());
					diagramNamePrefix = (String) field.get(null);
				} catch (NoSuchFieldException nsf) {
					// use default
				} catch (IllegalAccessException iae) {
					// use default
				}
				// With no matching field the prefix stays empty and autoname works from that.
				AutonameUtil.autoname(diagrams, diagram, diagramNamePrefix, false);
			}

			return result;
		} else {
			// Only for the error text: reports whether any view provider claims this diagram kind,
			// to tell a missing provider from a failed creation.
			boolean provided = ViewService.getInstance().provides(Diagram.class, new EObjectAdapter(namespace), null, umlDiagramKindType.getName(), 0, true, preferencesHint);
			String hint = PreferencesHint.USE_DEFAULTS.equals(preferencesHint) ? "USE_DEFAULTS" : "UNKNOWN";//$NON-NLS-1$ //$NON-NLS-2$
			StringBuffer buf = new StringBuffer();
			buf.append("Could not create a diagram...\n");//$NON-NLS-1$
			buf.append("\tnameSpace = " + namespace); //$NON-NLS-1$
			buf.append("\n\tumlDiagramKind = " + getUmlDiagramKindDisplayName());//$NON-NLS-1$
			buf.append("\n\tpreferencesHinst = " + hint);//$NON-NLS-1$
			buf.append("\n\tprovider = " + provided);//$NON-NLS-1$
			return CommandResult.newErrorCommandResult(buf.toString());
		}
	}

	public boolean canExecute() {
		// A null namespace cannot execute, whichever constructor was used.
		if (namespace == null || !super.canExecute()) {
			return false;
		}
		return true;
	}

	protected Diagram getDiagram() {
		return diagram;
	}

	protected Namespace getNamespace() {
		return namespace;
	}

	protected UMLDiagramKind getUmlDiagramKindType() {
		return umlDiagramKindType;
	}

	/**
	 * The statechart literal is shown as "State Machine" instead of its literal name; every other
	 * kind uses its name.
	 */
	protected String getUmlDiagramKindDisplayName() {
		if(getUmlDiagramKindType() == UMLDiagramKind.STATECHART_LITERAL){
			return "State Machine";
		}
		return getUmlDiagramKindType().getName();
	}
}
