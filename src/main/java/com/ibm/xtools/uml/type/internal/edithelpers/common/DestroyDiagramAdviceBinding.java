package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.CrossReferenceAdapter;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Namespace;

/**
 * Element edit advice binding for destroying diagram related annotations and normalizing owned
 * diagrams in response to destroy requests.
 */
public class DestroyDiagramAdviceBinding extends AbstractEditHelperAdvice {
	/**
	 * Only destroy-dependents requests get advice before the edit; every other request type
	 * returns null so no command is added.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyDependentsRequest) {
			return getBeforeDestroyDependentsCommand((DestroyDependentsRequest) request);
		}
		return null;
	}

	/**
	 * Diagram normalization is attached after the destroy-element edit, so it runs once the
	 * element has been removed.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			return getAfterDestroyElementCommand((DestroyElementRequest) request);
		}
		return null;
	}

	/**
	 * Advises destruction of the annotations that reference the element to destroy.
	 * 
	 * @param req
	 *            The destroy dependents request
	 * @return The before destroy dependents command
	 */
	@SuppressWarnings("unchecked")
	protected ICommand getBeforeDestroyDependentsCommand(
			DestroyDependentsRequest req) {

		EObject destructee = req.getElementToDestroy();

		CrossReferenceAdapter crossReferenceAdapter = null;
		// A caller may share a cross-reference adapter through the "Cache_Maps" parameter under
		// the key "CrossRefAdapter"; that cached adapter is tried first.
		Map map = (Map) req.getParameter("Cache_Maps"); //$NON-NLS-1$

		if (map != null) {
			crossReferenceAdapter = (CrossReferenceAdapter) map
					.get("CrossRefAdapter"); //$NON-NLS-1$
		}

		// Without a cached adapter, the adapter already attached to the destructee is used next.
		if (crossReferenceAdapter == null) {
			crossReferenceAdapter = CrossReferenceAdapter
					.getExistingCrossReferenceAdapter(destructee);
		}

		// As a last resort an adapter is obtained for the editing domain's resource set; with no
		// domain, no annotation is advised for destruction.
		if (crossReferenceAdapter == null) {
			TransactionalEditingDomain domain = req.getEditingDomain();
			if (domain != null) {
				crossReferenceAdapter = CrossReferenceAdapter
						.getCrossReferenceAdapter(domain.getResourceSet());
			}
		}

		int reverseSettingsSize = 0;
		Setting[] allReverseSettings = null;
		Collection allReverseSettingsCollections = Collections.EMPTY_LIST;

		if (crossReferenceAdapter != null) {
			allReverseSettingsCollections = crossReferenceAdapter
					.getInverseReferences(destructee);
			reverseSettingsSize = allReverseSettingsCollections.size();

			// The array is built only when there are inverse references, so it stays null exactly
			// when reverseSettingsSize is 0.
			if (reverseSettingsSize > 0) {
				allReverseSettings = (Setting[]) allReverseSettingsCollections
						.toArray(new Setting[reverseSettingsSize]);
			}
		}

		ICommand result = null;

		if (reverseSettingsSize > 0) {
			int i;

			// collect the cross references which reference this object via an
			// annotation

			EReference referencesFeature = EcorePackage.Literals.EANNOTATION__REFERENCES;

			for (i = 0; i < reverseSettingsSize; i++) {
				Setting setting = allReverseSettings[i];
				EStructuralFeature feature = setting.getEStructuralFeature();

				// Only annotations that point at the destructee through their references list are
				// considered; every other inverse reference is ignored here.
				if (feature == referencesFeature) {
					EAnnotation referencer = (EAnnotation) setting.getEObject();
					String source = referencer.getSource();

					// A shortcut annotation is destroyed whenever the element it refers to is
					// destroyed.
					if ("eObjectShortcut" //$NON-NLS-1$
							.equals(source)) {
						result = CompositeCommand.compose(result, req
								.getDestroyDependentCommand(referencer));
					} else if ("com.ibm.xtools.uml.msl.fragments" //$NON-NLS-1$
							.equals(source)) {
						// A fragments annotation is kept while at least one of its referenced
						// elements survives the destroy; it goes only when none remain, for
						// example 2 references both being destroyed gives 0.
						if (countElementsRemaining(req, referencer
								.getReferences()) < 1) {
							result = CompositeCommand.compose(result, req
									.getDestroyDependentCommand(referencer));
						}
					}
				}
			}

			return result;
		}

		return result;
	}

	/**
	 * When a diagram owned by a namespace is destroyed, normalizes the owned diagrams of that
	 * namespace.
	 * 
	 * @see com.ibm.xtools.uml.msl.internal.operations.NamespaceOperations#normalizeOwnedDiagrams(Namespace)
	 */
	@Override
	protected ICommand getAfterDestroyElementCommand(DestroyElementRequest request) {
		EObject toDestroy = request.getElementToDestroy();

		// Only owned diagrams trigger normalization; for any other element the default advice is
		// returned.
		if (NamespaceOperations.isOwnedDiagram(toDestroy)) {
			// Defer the normalization operation until the diagram has
			// actually been removed from its containment resource in response
			// to the requested destruction

			Namespace owner = NamespaceOperations.getOwningNamespace(toDestroy);

			// A diagram without an owning namespace has nothing to normalize, so it falls through
			// to the default advice.
			if (owner != null) {
				return new NormalizeOwnedDiagramsCommand(owner);
			}
		}

		return super.getAfterDestroyElementCommand(request);
	}

	/**
	 * Determines whether the specified object is or is contained by an element to be destroyed.
	 * 
	 * @param req
	 *            The destroy request
	 * @param eObject
	 *            The object to test
	 * 
	 * @return <code>true</code> if the object is or is contained by an element to be destroyed;
	 *         <code>false</code>, otherwise
	 */
	@SuppressWarnings("unchecked")
	protected boolean isElementToBeDestroyed(DestroyDependentsRequest req,
			EObject eObject) {

		boolean result = false;

		// Walks up the containment chain, so an element counts as destroyed when any ancestor is
		// the destructee or a dependent already scheduled for destruction.
		while (!result && (eObject != null)) {
			result = eObject == req.getElementToDestroy()
					|| req.getDependentElementsToDestroy().contains(eObject);

			eObject = eObject.eContainer();
		}

		return result;
	}

	/**
	 * Counts how many of the specified elements will not be destroyed as a result of a [dependents]
	 * destroy request.
	 * 
	 * @param req
	 *            The destroy request in context
	 * @param elements
	 *            The elements collection to examine
	 * @return How many of the elements will remain after the destroy
	 */
	protected int countElementsRemaining(DestroyDependentsRequest req,
			Collection elements) {
		// Starts from the full size and subtracts the doomed elements; an empty collection yields
		// 0, which callers treat as "none remain".
		int result = elements.size();

		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			EObject next = (EObject) iter.next();
			if (isElementToBeDestroyed(req, next)) {
				result--;
			}
		}

		return result;
	}

	/**
	 * A command that triggers a namespace operation to normalize the order of its owned diagrams
	 * only when the command is executed.
	 */
	private static class NormalizeOwnedDiagramsCommand extends
			AbstractTransactionalCommand {

		/** The namespace whose owned diagrams will be normalized. */
		private final Namespace namespace;

		/**
		 * Initializes me with the owning namespace whose owned diagrams will be normalized.
		 * 
		 * @param namespace
		 *            normalize this namespace's owned diagrams
		 */
		NormalizeOwnedDiagramsCommand(Namespace namespace) {
			// The editing domain and affected files are taken from the namespace, so the command
			// runs in the namespace's transaction.
			super(TransactionUtil
					.getEditingDomain(namespace), "Normalize", //$NON-NLS-1$
					getWorkspaceFiles(namespace));

			this.namespace = namespace;
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
				IAdaptable info) throws ExecutionException {

			NamespaceOperations.normalizeOwnedDiagrams(namespace);

			return CommandResult.newOKCommandResult(namespace);
		}
	}

}
