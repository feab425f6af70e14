package com.ibm.xtools.uml.msl.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Duration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interval;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.TimeExpression;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Helpers for duration and time constraints. The min and max of an interval are only referenced
 * by it, so the values (durations and time expressions) are kept as packaged elements of the
 * nearest package.
 */
public class UMLDurationUtil {

	private UMLDurationUtil() {
	}

	/**
	 * What goes when the constraint is destroyed: the constraint itself, then the non-null min and
	 * max of its interval.
	 * 
	 * @return a new modifiable list
	 */
	public static List<EObject> getMinMaxValue(Constraint constraint) {
		List<EObject> result = new ArrayList<EObject>();
		result.add(constraint);
		// Only an interval specification has a min and a max to remove along with the constraint.
		if (constraint.getSpecification() instanceof Interval) {
			Interval interval = (Interval) constraint.getSpecification();
			if (interval.getMin() != null) {
				result.add(interval.getMin());
			}
			// The contains check keeps a value that is both min and max from being listed twice.
			if (interval.getMax() != null && !result.contains(interval.getMax())) {
				result.add(interval.getMax());
			}
		}
		return result;
	}

	/**
	 * The package that keeps the element's interval values.
	 */
	public static Package getOwnedPackage(Element element) {
		// A package answers itself. An element outside any package gives null, which
		// getDanglingValueSpecs turns into an empty list.
		return element.getNearestPackage();
	}

	/**
	 * The durations and time expressions of the package that nothing references any more.
	 * 
	 * @return a new list; empty for a null package
	 */
	public static List<EObject> getDanglingValueSpecs(Package pkg) {
		List<EObject> result = new ArrayList<EObject>();
		if (pkg == null) {
			return result;
		}
		// Only durations and time expressions are checked, and a single usage search covers all of
		// them.
		List<EObject> candidates = new ArrayList<EObject>();
		for (PackageableElement element : pkg.getPackagedElements()) {
			if (element instanceof Duration || element instanceof TimeExpression) {
				candidates.add(element);
			}
		}
		// With no candidates, the model is not scanned at all.
		if (candidates.isEmpty()) {
			return result;
		}
		Map<EObject, Collection<Setting>> usages = findUsages(candidates, pkg);
		for (EObject candidate : candidates) {
			Collection<Setting> settings = usages.get(candidate);
			// A candidate missing from the map has no references at all.
			if (settings == null || settings.isEmpty()) {
				result.add(candidate);
			}
		}
		return result;
	}

	/**
	 * Gives each interval under the pasted elements values of its own: a min or max that another
	 * interval also uses, or that is not kept by the interval's nearest package, is replaced by a
	 * copy kept there.
	 */
	public static void checkAndFixUmlDurationsAfterPaste(Collection<? extends EObject> elements) {
		for (EObject element : elements) {
			List<Interval> intervals = new ArrayList<Interval>();
			// The pasted element may itself be an interval, and eAllContents covers only what it
			// contains.
			if (element instanceof Interval) {
				intervals.add((Interval) element);
			}
			for (TreeIterator<EObject> i = element.eAllContents(); i.hasNext();) {
				EObject content = i.next();
				if (content instanceof Interval) {
					intervals.add((Interval) content);
				}
			}
			for (Interval interval : intervals) {
				Package pkg = interval.getNearestPackage();
				// An interval outside any package has nowhere to keep its values, so it is left as
				// it is.
				if (pkg == null) {
					continue;
				}
				ValueSpecification min = interval.getMin();
				ValueSpecification max = interval.getMax();
				ValueSpecification newMin = fixValue(interval, min, pkg);
				// When min and max are the same value, one copy serves both, so they stay the same
				// object after the fix.
				ValueSpecification newMax = (max == min) ? newMin : fixValue(interval, max, pkg);
				if (newMin != min) {
					interval.setMin(newMin);
				}
				if (newMax != max) {
					interval.setMax(newMax);
				}
			}
		}
	}

	private static ValueSpecification fixValue(Interval interval, ValueSpecification value, Package pkg) {
		// A null value stays null. A value already kept by the package and used by no other
		// interval is kept.
		if (value == null || (value.eContainer() == pkg && !isShared(interval, value))) {
			return value;
		}
		// The copy has no other users, so it belongs to this interval alone; the original stays
		// where it was.
		ValueSpecification copy = EcoreUtil.copy(value);
		pkg.getPackagedElements().add(copy);
		return copy;
	}

	/**
	 * Whether another interval also uses the value as min or max.
	 */
	private static boolean isShared(Interval interval, ValueSpecification value) {
		// The scope is taken from the interval, so intervals in other resources of the same set
		// count as users too.
		Collection<Setting> settings = findUsages(Collections.singletonList(value), interval).get(value);
		if (settings != null) {
			for (Setting setting : settings) {
				if (setting.getEObject() != interval
					&& (setting.getEStructuralFeature() == UMLPackage.Literals.INTERVAL__MIN
						|| setting.getEStructuralFeature() == UMLPackage.Literals.INTERVAL__MAX)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The references to the objects within the model of the context object: its resource set,
	 * else its resource, else its root container. Derived references are not counted.
	 */
	private static Map<EObject, Collection<Setting>> findUsages(Collection<EObject> eObjects, EObject context) {
		// The widest scope is used: the resource set, else the resource, else the root container
		// for an object that is in no resource.
		Notifier scope = EcoreUtil.getRootContainer(context);
		if (context.eResource() != null) {
			scope = context.eResource();
			if (context.eResource().getResourceSet() != null) {
				scope = context.eResource().getResourceSet();
			}
		}
		return new UsageFinder(scope).findUsages(eObjects);
	}

	/**
	 * Finds the references to objects through features that are not derived.
	 */
	private static class UsageFinder
		extends EcoreUtil.UsageCrossReferencer {

		private static final long serialVersionUID = 1L;

		UsageFinder(Notifier scope) {
			super(Collections.singleton(scope));
		}

		Map<EObject, Collection<Setting>> findUsages(Collection<EObject> eObjects) {
			return findAllUsage(eObjects);
		}

		protected boolean crossReference(EObject eObject, EReference eReference, EObject crossReferencedEObject) {
			// Derived references are not counted; only stored references count as a usage.
			return !eReference.isDerived() && super.crossReference(eObject, eReference, crossReferencedEObject);
		}
	}
}
