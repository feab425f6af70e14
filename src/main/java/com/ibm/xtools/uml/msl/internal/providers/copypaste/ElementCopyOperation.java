package com.ibm.xtools.uml.msl.internal.providers.copypaste;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.emf.clipboard.core.CopyOperation;
import org.eclipse.gmf.runtime.emf.clipboard.core.OverrideCopyOperation;
import org.eclipse.uml2.uml.Element;

/**
 * Copy operation for UML elements: it works as the copy operation it wraps, and the stereotype
 * applications of the copied elements travel with them.
 */
public class ElementCopyOperation
	extends OverrideCopyOperation {

	public ElementCopyOperation(CopyOperation overriddenCopyOperation) {
		super(overriddenCopyOperation);
	}

	/**
	 * The wrapped operation's set, with the stereotype applications of the selected elements, of
	 * that set's elements and of their contents.
	 */
	public Set getCombinedCopyAlwaysSet() {
		// The linked set keeps the wrapped operation's order and drops an application found twice.
		Set result = new LinkedHashSet(super.getCombinedCopyAlwaysSet());
		List copied = new ArrayList(getEObjects());
		// The set's own elements are walked too, so their stereotype applications come along.
		copied.addAll(result);
		// Walks the roots and all their contents, resolving proxies on the way.
		for (Iterator it = EcoreUtil.getAllContents(copied, true); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Element) {
				result.addAll(((Element) next).getStereotypeApplications());
			}
		}
		return result;
	}
}
