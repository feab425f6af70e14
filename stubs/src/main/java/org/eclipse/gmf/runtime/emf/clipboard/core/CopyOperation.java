/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.clipboard.core.CopyOperation: works
 * out what a copy of a selection of EObjects takes along.
 */
package org.eclipse.gmf.runtime.emf.clipboard.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The copy of a selection of EObjects with their contents.
 */
public class CopyOperation {

	final IProgressMonitor monitor;

	final IClipboardSupport clipboardSupport;

	final Collection eObjects;

	final Map hintMap;

	/**
	 * @param monitor progress monitor, may be null
	 * @param clipboardSupport the copy rules of the metamodel
	 * @param eObjects the selected objects
	 * @param hintMap copy hints, may be empty
	 */
	public CopyOperation(IProgressMonitor monitor, IClipboardSupport clipboardSupport,
			Collection eObjects, Map hintMap) {
		this.monitor = monitor;
		this.clipboardSupport = clipboardSupport;
		this.eObjects = eObjects;
		this.hintMap = hintMap;
	}

	/**
	 * @return the selected objects
	 */
	protected Collection getEObjects() {
		return eObjects;
	}

	/**
	 * The objects that the selection or its contents refer to, through non-containment
	 * references, which the clipboard support says must always be copied, and in turn the
	 * objects those refer to. Objects in the selection (or inside it) are not included.
	 */
	public Set getCombinedCopyAlwaysSet() {
		Set result = new LinkedHashSet();
		List toVisit = new ArrayList(eObjects);
		Set visited = new LinkedHashSet();
		while (!toVisit.isEmpty()) {
			EObject root = (EObject) toVisit.remove(0);
			if (!visited.add(root)) {
				continue;
			}
			for (TreeIterator contents = EcoreUtil.getAllContents(root, true); contents.hasNext();) {
				EObject context = (EObject) contents.next();
				for (Iterator refs = context.eClass().getEAllReferences().iterator(); refs.hasNext();) {
					EReference reference = (EReference) refs.next();
					if (reference.isContainment() || reference.isContainer()
						|| reference.isDerived() || !context.eIsSet(reference)) {
						continue;
					}
					Object value = context.eGet(reference, true);
					Collection values = reference.isMany()
						? (Collection) value
						: Collections.singletonList(value);
					for (Iterator it = values.iterator(); it.hasNext();) {
						Object target = it.next();
						if (target instanceof EObject
							&& clipboardSupport.isCopyAlways(context, reference, target)
							&& !EcoreUtil.isAncestor(eObjects, (EObject) target)
							&& result.add(target)) {
							toVisit.add(target);
						}
					}
				}
			}
		}
		return result;
	}
}
