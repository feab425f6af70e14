package com.ibm.xtools.uml.msl.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Finds the model elements that relate to an element, from the references to it.
 */
public class UML2Util {

	private UML2Util() {
	}

	/**
	 * The relationships that involve the element, found from its inverse references without
	 * searching the model: directed relationships with it as a source or target, associations with
	 * it as a member end or as the type of an end, and connectors with an end on it.
	 * 
	 * @param element
	 *            the element
	 * @param settings
	 *            the inverse references of the element (settings), possibly empty
	 * @param includeOwned
	 *            whether relationships the element itself contains are included
	 * @return a new modifiable collection of the relationships and connectors
	 */
	public static Collection getLocalRelationships(Element element, Collection settings, boolean includeOwned) {
		// A linked set lists a relationship found through several references only once, in the
		// order it was first found.
		Set<EObject> result = new LinkedHashSet<EObject>();

		for (Iterator i = settings.iterator(); i.hasNext();) {
			Setting setting = (Setting) i.next();
			EObject referencer = setting.getEObject();
			EStructuralFeature feature = setting.getEStructuralFeature();

			if (referencer instanceof DirectedRelationship) {
				// A directed relationship can reference the element through other features, so it
				// counts only when the element is a source or target.
				DirectedRelationship relationship = (DirectedRelationship) referencer;
				if (relationship.getSources().contains(element)
					|| relationship.getTargets().contains(element)) {
					result.add(relationship);
				}
			} else if (referencer instanceof Association
				&& feature == UMLPackage.Literals.ASSOCIATION__MEMBER_END) {
				result.add(referencer);
			} else if (referencer instanceof Property
				&& feature == UMLPackage.Literals.TYPED_ELEMENT__TYPE) {
				// A property typed by the element is an association end only if it has an
				// association, so plain attributes add nothing.
				Association association = ((Property) referencer).getAssociation();
				if (association != null) {
					result.add(association);
				}
			} else if (referencer instanceof ConnectorEnd
				&& feature == UMLPackage.Literals.CONNECTOR_END__ROLE
				&& referencer.eContainer() != null) {
				// The end's container is its connector; an end that has no container adds nothing.
				result.add(referencer.eContainer());
			}
		}

		// an association end knows its association directly
		if (element instanceof Property && ((Property) element).getAssociation() != null) {
			result.add(((Property) element).getAssociation());
		}

		// With includeOwned, the owned relationships that relate the element are added. Without
		// it, everything the element contains is dropped from the result.
		if (includeOwned) {
			for (Element owned : element.getOwnedElements()) {
				if (owned instanceof Relationship
					&& ((Relationship) owned).getRelatedElements().contains(element)) {
					result.add(owned);
				}
			}
		} else {
			for (Iterator<EObject> i = result.iterator(); i.hasNext();) {
				// isAncestor also holds for the element itself, so the element is never in the
				// result when owned ones are left out.
				if (EcoreUtil.isAncestor(element, i.next())) {
					i.remove();
				}
			}
		}

		// This is a new list, so callers may change it without affecting the set.
		return new ArrayList<EObject>(result);
	}

	/**
	 * The links (instance specifications of an association) that have a slot value pointing at
	 * the instance specification, found from its inverse references.
	 * 
	 * @param eObject
	 *            the instance specification
	 * @param settings
	 *            the inverse references of the instance specification
	 * @return a new modifiable collection of the links
	 */
	public static Collection getInstanceRelatedElements(EObject eObject, Collection settings) {
		List<InstanceSpecification> result = new ArrayList<InstanceSpecification>();

		for (Iterator i = settings.iterator(); i.hasNext();) {
			Setting setting = (Setting) i.next();
			// Only instance values name an instance; every other kind of reference is skipped.
			if (setting.getEStructuralFeature() != UMLPackage.Literals.INSTANCE_VALUE__INSTANCE) {
				continue;
			}
			// The instance value counts only when a slot holds it; values held elsewhere are
			// skipped.
			EObject slot = setting.getEObject().eContainer();
			if (slot instanceof Slot) {
				InstanceSpecification link = ((Slot) slot).getOwningInstance();
				// The instance is never listed as its own related element, and the contains check
				// keeps each link to one entry.
				if (link != null && link != eObject && isLink(link) && !result.contains(link)) {
					result.add(link);
				}
			}
		}

		return result;
	}

	/**
	 * An instance is a link when any of its classifiers is an association.
	 */
	private static boolean isLink(InstanceSpecification instance) {
		for (Classifier classifier : instance.getClassifiers()) {
			if (classifier instanceof Association) {
				return true;
			}
		}
		return false;
	}
}
