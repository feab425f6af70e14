package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;
import com.ibm.xtools.uml.msl.internal.util.UML2Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.CrossReferenceAdapter;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Element edit advice binding for destroying elements in response to destroy requests.
 * <p>
 * It provides advice to destroy dependents requests so as to determine the dependents that are
 * destroyed along with an element: relationships, redefinitions, annotations, template parameter
 * substitutions and receptions of signals. After an occurrence specification is destroyed, its
 * event is destroyed too if nothing else refers to it.
 * </p>
 */
public class DestroyElementAdviceBinding extends AbstractEditHelperAdvice {

	/**
	 * Request parameter key; a TRUE value under it keeps the event of a destroyed occurrence
	 * specification.
	 */
	public static final String PREVENT_EVENT_DESTRUCTION = "DoNotDestroyEvent"; //$NON-NLS-1$

	/**
	 * Global switch that turns off event cleanup for every request while it is true.
	 */
	public static boolean doNotDestroyEvent = false;

	/**
	 * Advises destroy dependents requests.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyDependentsRequest) {
			return getBeforeDestroyDependentsCommand((DestroyDependentsRequest) request);
		}
		return null;
	}

	/**
	 * Advises destroy element requests. We are currently using Destroy element request to
	 * determine if we should remove empty Events after destroying the OccurrenceSpecifications
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			return getAfterDestroyElementCommand((DestroyElementRequest) request);
		}
		return null;
	}

	/**
	 * Advises destruction of the dependents of the element to destroy.
	 * 
	 * @param req
	 *            The destroy dependents request
	 * @return The command destroying the dependents, or <code>null</code>
	 */
	@SuppressWarnings({"nls", "unchecked"})
	protected ICommand getBeforeDestroyDependentsCommand(
			DestroyDependentsRequest req) {
		Element destructee = (Element) req.getElementToDestroy();

		CrossReferenceAdapter crossReferenceAdapter = null;
		// Adapter lookup order: cached in "Cache_Maps", then the one attached to the destructee,
		// then one for the editing domain's resource set.
		Map map = (Map) req.getParameter("Cache_Maps");
		if (map != null)
			crossReferenceAdapter = (CrossReferenceAdapter) map
					.get("CrossRefAdapter");

		if (crossReferenceAdapter == null)
			crossReferenceAdapter = CrossReferenceAdapter
					.getExistingCrossReferenceAdapter(destructee);

		if (crossReferenceAdapter == null) {
			TransactionalEditingDomain domain = req.getEditingDomain();
			if (domain != null)
				crossReferenceAdapter = CrossReferenceAdapter
						.getCrossReferenceAdapter(domain.getResourceSet());
		}

		int reverseSettingsSize = 0;
		Setting[] allReverseSettings = null;
		Collection allReverseSettingsCollections = Collections.EMPTY_LIST;
		if (crossReferenceAdapter != null) {
			allReverseSettingsCollections = crossReferenceAdapter
					.getInverseReferences(destructee);
			reverseSettingsSize = allReverseSettingsCollections.size();

			if (reverseSettingsSize > 0) {
				allReverseSettings = (Setting[]) allReverseSettingsCollections
						.toArray(new Setting[reverseSettingsSize]);
			}
		}

		ICommand result = null;

		// Relationships are gathered even without an adapter; in that case the reverse-settings
		// collection passed in is empty.
		Collection relationships = UML2Util.getLocalRelationships(destructee,
				allReverseSettingsCollections, false);
		if (destructee instanceof InstanceSpecification) {
			relationships.addAll(UML2Util.getInstanceRelatedElements(destructee,
					allReverseSettingsCollections));
		}
		// When the destructee is itself a relationship, connector or connector end, associations
		// it touches are not destroyed along with it.
		boolean canDestroyAssociation = !((destructee instanceof Relationship)
				|| (destructee instanceof Connector) || (destructee instanceof ConnectorEnd));
		boolean isClassifier = destructee instanceof Classifier;

		for (Iterator i = relationships.iterator(); i.hasNext();) {
			EObject relationship = (EObject) i.next();

			if (relationship != null) {
				if (relationship instanceof Association) {
					if (canDestroyAssociation) {
						Association association = (Association) relationship;
						// Only for a classifier, member ends typed by it are destroyed first, so
						// the remaining-ends count below already excludes them.
						if (isClassifier) {
							// destroy the ends typed by the destroyed classifier
							for (Iterator iter = association.getMemberEnds()
									.iterator(); iter.hasNext();) {
								Property nextEnd = (Property) iter.next();
								if (nextEnd.getType() == destructee) {
									result = CompositeCommand.compose(result, req
											.getDestroyDependentCommand(nextEnd));
								}
							}
						}
						// A proxy association is left alone, since its member ends cannot be
						// examined.
						if (!association.eIsProxy()) {
							// some associations could be proxied
							if (countElementsRemaining(req, association
									.getMemberEnds()) < 2) {
								// one or more ends of this association will be
								// destroyed
								result = CompositeCommand.compose(result, req
										.getDestroyDependentCommand(association));
							}
						}
					}
				} else if (relationship instanceof DirectedRelationship) {
					DirectedRelationship directedRelationship = (DirectedRelationship) relationship;

					List<Element> sources = directedRelationship.getSources();
					List<Element> targets = directedRelationship.getTargets();

					// The relationship is destroyed once every source is destroyed; continue keeps
					// the target check from composing it a second time.
					if (sources.contains(destructee)
							&& countElementsRemaining(req, sources) < 1) {
						// none of the sources would remain
						result = CompositeCommand.compose(result, req
								.getDestroyDependentCommand(directedRelationship));

						continue;
					}
					// The relationship is also destroyed once every target is destroyed.
					if (targets.contains(destructee)) {
						if (countElementsRemaining(req, targets) < 1) {
							// none of the targets would remain
							result = CompositeCommand.compose(result, req
									.getDestroyDependentCommand(directedRelationship));
						}
					}
				} else
					result = CompositeCommand.compose(result, req
							.getDestroyDependentCommand(relationship));
			}
		}

		if (reverseSettingsSize > 0) {
			int i;

			if (destructee instanceof RedefinableElement) {
				EReference eRef = RedefUtil
						.getRedefinitionStructuralFeature((RedefinableElement) destructee);

				// Extension features are excluded; through any other redefinition feature, the
				// referring redefining elements are destroyed.
				if ((eRef != null) && !RedefUtil.isExtensionStructuredFeature(eRef)) {
					// destroy the elements referring to the destructee through
					// its redefinition feature

					for (i = 0; i < reverseSettingsSize; i++) {
						Setting setting = allReverseSettings[i];
						EStructuralFeature feature = setting
								.getEStructuralFeature();

						if (feature == eRef) {
							result = CompositeCommand.compose(result, req
									.getDestroyDependentCommand(setting
											.getEObject()));
						}
					}
				}
			}

			// receptions of a destroyed signal are destroyed along with it
			Set<EObject> signalReferers = Collections.emptySet();
			boolean isSignal = false;

			boolean isParameterableElement = destructee instanceof ParameterableElement;
			if (isParameterableElement) {
				// For an association destructee, the member ends are destroyed here; this branch
				// returns before the association block at the end of the method.
				if (destructee instanceof Association) {
					Association association = (Association) destructee;
					result = CompositeCommand.compose(result, req
							.getDestroyDependentsCommand(association
									.getMemberEnds()));
				} else {
					// Signal receptions are collected into a set so each one is requested only
					// once even when referenced more than once.
					isSignal = destructee instanceof Signal;
					if (isSignal) {
						signalReferers = new HashSet<EObject>();
					}
				}
			}

			// collect the cross references which reference this object via an
			// annotation
			EReference referencesFeature = EcorePackage.Literals.EANNOTATION__REFERENCES;

			for (i = 0; i < reverseSettingsSize; i++) {
				Setting setting = allReverseSettings[i];
				EStructuralFeature feature = setting.getEStructuralFeature();

				if (feature == referencesFeature) {
					EAnnotation referencer = (EAnnotation) setting.getEObject();
					String source = referencer.getSource();

					if ("eObjectShortcut"
							.equals(source)) {
						result = CompositeCommand.compose(result, req
								.getDestroyDependentCommand(referencer));
					} else if ("com.ibm.xtools.uml.msl.fragments"
							.equals(source)) {
						if (countElementsRemaining(req, referencer
								.getReferences()) < 1) {
							result = CompositeCommand.compose(result, req
									.getDestroyDependentCommand(referencer));
						}
					}
				} else if (isParameterableElement) {
					if (feature == UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__ACTUAL) {
						TemplateParameterSubstitution referencer = (TemplateParameterSubstitution) setting
								.getEObject();

						// A substitution whose actual is being destroyed goes with it, unless the
						// caller sets "TemplateParameterSubstitution_replacing_actuals" because
						// the actuals are being replaced.
						if (!Boolean.TRUE.equals(req.getParameters().get("TemplateParameterSubstitution_replacing_actuals")) //$NON-NLS-1$
								&& (countElementsRemaining(req, Collections
										.singletonList(referencer.getActual())) < 1)) {
							// that actual will be destroyed
							result = CompositeCommand.compose(result, req
									.getDestroyDependentCommand(referencer));
						}
					} else if (isSignal) {
						if (feature == UMLPackage.Literals.RECEPTION__SIGNAL) {
							signalReferers.add(setting.getEObject());
						}
					}
				}
			}
			// The empty set used for non-signals skips this, so a dependents command is built only
			// when receptions were found.
			if (!signalReferers.isEmpty()) {
				result = CompositeCommand.compose(result, req
						.getDestroyDependentsCommand(signalReferers));
			}

			return result;
		}

		// This is reached only with no inverse references; the member ends of an association
		// destructee are still destroyed here.
		if (destructee instanceof Association) {
			// destroy the member ends of the destroyed association
			Association association = (Association) destructee;
			result = CompositeCommand.compose(result, req
					.getDestroyDependentsCommand(association.getMemberEnds()));
		}
		return result;
	}

	/**
	 * After an occurrence specification is destroyed, destroys its event if no occurrence
	 * specification refers to it any more.
	 */
	@Override
	protected ICommand getAfterDestroyElementCommand(DestroyElementRequest request) {
		if (doNotDestroyEvent)
			return null;
		EObject obj = request.getElementToDestroy();
		if (obj instanceof OccurrenceSpecification) {
			final Event event = ((OccurrenceSpecification) obj).getEvent();
			if (event == null)
				return null;
			// A request-level opt-out of event cleanup, in addition to the global flag.
			if (Boolean.TRUE.equals(request.getParameter(PREVENT_EVENT_DESTRUCTION)))
				return null;

			// The check is deferred until execution, when the occurrence specification is already
			// gone and its reference to the event no longer counts.
			return new AbstractTransactionalCommand(request.getEditingDomain(), null, null) {

				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
						IAdaptable info) throws ExecutionException {
					Resource res = event.eResource();
					// An event with no resource is treated as already removed, so nothing is done.
					if (res == null)
						return CommandResult.newOKCommandResult();
					CrossReferenceAdapter adapter = CrossReferenceAdapter
							.getCrossReferenceAdapter(res.getResourceSet());
					// check the occurrences to see if there are any other referring ones
					if (adapter
							.getInverseReferencers(event,
									UMLPackage.Literals.OCCURRENCE_SPECIFICATION__EVENT, null)
							.isEmpty())
						event.destroy();
					return CommandResult.newOKCommandResult();
				}

			};
		}
		return null;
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

		while (!result && (eObject != null)) {
			result = eObject == req.getElementToDestroy()
					|| req.getDependentElementsToDestroy().contains(eObject);

			eObject = eObject.eContainer();
		}

		return result;
	}

	/**
	 * Counts how many of the specified elements <b>will not</b> be destroyed as a result of a
	 * [dependents] destroy request.
	 * 
	 * @param req
	 *            The destroy request in context
	 * @param elements
	 *            The elements collection to examine
	 * @return How many of the elements will remain after the destroy
	 */
	protected int countElementsRemaining(DestroyDependentsRequest req,
			Collection<?> elements) {
		// Start from the full size and subtract the doomed ones; for example 3 ends with 1 under a
		// destroyed container gives 2.
		int result = elements.size();

		for (Iterator<?> iter = elements.iterator(); iter.hasNext();) {
			EObject next = (EObject) iter.next();
			if (isElementToBeDestroyed(req, next)) {
				result--;
			}
		}

		return result;
	}

}
