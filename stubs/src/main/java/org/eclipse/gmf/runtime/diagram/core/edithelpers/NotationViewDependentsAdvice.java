/*
 * Stand-in for GMF runtime's NotationViewDependentsAdvice: destroys, as dependents, the notation
 * views whose element is the element being destroyed.
 */
package org.eclipse.gmf.runtime.diagram.core.edithelpers;

import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.CrossReferenceAdapter;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * Advice destroying the views of a destroyed element.
 */
public class NotationViewDependentsAdvice
		extends AbstractEditHelperAdvice {

	public NotationViewDependentsAdvice() {
		super();
	}

	/**
	 * @return the command destroying the views whose element is the destructee, found through the
	 *         "CrossRefAdapter" of the "Cache_Maps" parameter, else the adapter of the destructee or of
	 *         the domain's resource set; null if there are no views
	 */
	protected ICommand getBeforeDestroyDependentsCommand(DestroyDependentsRequest request) {
		EObject destructee = request.getElementToDestroy();
		CrossReferenceAdapter adapter = null;
		Object cacheMaps = request.getParameter("Cache_Maps"); //$NON-NLS-1$
		if (cacheMaps instanceof Map) {
			adapter = (CrossReferenceAdapter) ((Map) cacheMaps).get("CrossRefAdapter"); //$NON-NLS-1$
		}
		if (adapter == null) {
			adapter = CrossReferenceAdapter.getExistingCrossReferenceAdapter(destructee);
		}
		if (adapter == null) {
			TransactionalEditingDomain domain = request.getEditingDomain();
			if (domain != null) {
				adapter = CrossReferenceAdapter.getCrossReferenceAdapter(domain.getResourceSet());
			}
		}
		if (adapter == null || destructee == null) {
			return null;
		}
		Set views = adapter.getInverseReferencers(destructee, NotationPackage.Literals.VIEW__ELEMENT, null);
		return views.isEmpty() ? null : request.getDestroyDependentsCommand(views);
	}
}
