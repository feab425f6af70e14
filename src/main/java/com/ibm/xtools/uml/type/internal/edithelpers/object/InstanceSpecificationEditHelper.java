package com.ibm.xtools.uml.type.internal.edithelpers.object;

import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;
import com.ibm.xtools.uml.type.util.InstanceSpecificationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.core.util.MetaModelUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Edit helper for UML InstanceSpecification.
 * 
 */
public class InstanceSpecificationEditHelper
		extends ElementEditHelper {
	
	/**
	 * Builds the command that types a new instance specification by the classifier passed in the
	 * request, turns it into a link when that classifier is an association, and gives it a unique
	 * name.
	 */
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {
			
			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				InstanceSpecification newInstance = (InstanceSpecification)
					getElementToEdit();
				Object classifier = req.getParameter(
						"uml.instanceSpecification.classifier");
				
				// With no classifier parameter, or one that is not a Classifier, the instance is
				// left untyped and unnamed and the command still succeeds.
				if (classifier != null && classifier instanceof Classifier) {
					newInstance.getClassifiers().add(
						(Classifier) classifier);
					
					// A source or target that is not an InstanceSpecification fails the cast here;
					// a missing one is null and configureLink then does nothing.
					if (classifier instanceof Association) {
						InstanceSpecification source = 
							(InstanceSpecification) req.getParameter(
								"CreateRelationshipRequest.source");
						InstanceSpecification target = 
							(InstanceSpecification) req.getParameter(
								"CreateRelationshipRequest.target");
						configureLink(
							(Association) classifier, newInstance, source, 
							target);
					}
					
					String classifierName = EObjectUtil.getName(
						(Classifier) classifier);
					// An unnamed classifier falls back to its metaclass name, so the prefix is
					// never built from an empty name.
					if (classifierName == null || classifierName.length() < 1) {
						classifierName = MetaModelUtil.getLocalName(
							((Classifier) classifier).eClass());
					}
					String namePrefix = UMLTypeMessages.bind(
						UMLTypeMessages.InstanceSpecification, classifierName);
					// The name must be unique among the siblings held by the same containment
					// feature; a single-valued feature yields an empty list, so nothing is
					// compared.
					Object featureContents = newInstance.eContainer().eGet(
						newInstance.eContainmentFeature());
					List containmentList = featureContents instanceof List ?
						(List)featureContents : new ArrayList();
					AutonameUtil.autoname(containmentList, newInstance, 
						namePrefix, true);
				}
				return CommandResult.newOKCommandResult(newInstance);
			}
		};
	}

	/**
	 * Creation is edited in the context of the nearest enclosing package, component, deployment or
	 * template parameter.
	 */
	protected Object getCreationEditContext(CreateElementRequest createRequest) {
		return EObjectContainmentUtil.findContainerOfAnySubtypes(
			 createRequest.getContainer(), 
			 new EClass[] { 
				 UMLPackage.Literals.PACKAGE,
				 UMLPackage.Literals.COMPONENT,
				 UMLPackage.Literals.DEPLOYMENT,
				 UMLPackage.Literals.TEMPLATE_PARAMETER }
		);
	}

	/**
	 * Configure the new instance to be a link by creating the appropriate
	 * slots for the as passed on source and target.
	 * 
	 * @param association the association to create a link for
	 * @param newInstance the instance specification that will be the link
	 * @param source the instance specification that will be the source
	 * @param target the instance specification that will be the target
	 */
	private void configureLink(Association association,
			InstanceSpecification newInstance, InstanceSpecification source,
			InstanceSpecification target) {
		
		// Only the first two member ends are used; any further ends get no slots.
		List memberEnds = association.getMemberEnds();
		if (memberEnds.size() < 2) {
			// Bad model, you can't create a link with an association like this
			return;
		}
		// A link needs both ends, so without either one no slots are made.
		if (source == null || target == null) {
			return;
		}
		
		// Member end 1 is taken for the source and end 0 for the target, then swapped if the
		// instances' classifiers do not fit those end types.
		Property sourceFeature = (Property) memberEnds.get(1);
		Property targetFeature = (Property) memberEnds.get(0);
		
		if (!InstanceSpecificationUtil.getAllClassifiers(target).contains(targetFeature.getType()) || !InstanceSpecificationUtil.getAllClassifiers(source).contains(sourceFeature.getType())) {
			Property temp = sourceFeature;
			sourceFeature = targetFeature;
			targetFeature = temp;
		}
		else if (sourceFeature.getType() == targetFeature.getType()) {
			if (sourceFeature.isNavigable() && !targetFeature.isNavigable()) {
				Property temp = sourceFeature;
				sourceFeature = targetFeature;
				targetFeature = temp;
			}
		}
		
		// See if the source slot already exists
		createSlotForFeature(sourceFeature, target, association, source);
		
		// See if the target slot already exists
		createSlotForFeature(targetFeature, source, association, target);

		// Create the slot relative to the source
		Slot linkSlotSource = newInstance.createSlot();
		linkSlotSource.setDefiningFeature(sourceFeature);
		
		InstanceValue sourceValue = ((InstanceValue) 
			linkSlotSource.createValue(
				null, null, UMLPackage.Literals.INSTANCE_VALUE));
		sourceValue.setInstance(source);
		
		// Create the slot relative to the target
		Slot linkSlotTarget = newInstance.createSlot();
		linkSlotTarget.setDefiningFeature(targetFeature);
		
		InstanceValue targetValue = ((InstanceValue)
			linkSlotTarget.createValue(
				null, null, UMLPackage.Literals.INSTANCE_VALUE));
		targetValue.setInstance(target);
	}

	/**
	 * Creates a slot for the given property, instanceSpecification, association, and valueInstance.
	 * @param feature feature
	 * @param instanceSpecification instance specification
	 * @param association association
	 * @param valueInstance the instance the new slot value refers to
	 */
	private void createSlotForFeature(Property feature,
			InstanceSpecification instanceSpecification, Association association, InstanceSpecification valueInstance) {

		// An end owned outside the association, usually by a classifier, counts as navigable; an
		// association-owned end counts only when it has shared or composite aggregation.
		boolean navigable = feature.eContainer() != association;
		if (!navigable) {
			AggregationKind aggKind = feature.getAggregation();
			if (aggKind != AggregationKind.NONE_LITERAL) {
				navigable = true;
			}
		}
		
		if ( navigable ) {
			Slot slot = null;
			
			Collection existingSlots = instanceSpecification.getSlots();
			Iterator i = existingSlots.iterator();
			while (i.hasNext()) {
				Slot nextSlot = (Slot) i.next();
				if (nextSlot == null) {
					continue;
				}
				
				StructuralFeature definingFeature = nextSlot.getDefiningFeature();
				if (feature.equals(definingFeature)) {
					slot = nextSlot;
					break;
				}
			}
	
			// An existing slot for the feature is reused, so repeated links append values to one
			// slot rather than adding duplicate slots.
			if (slot == null) {
				slot = instanceSpecification.createSlot();
				slot.setDefiningFeature(feature);
			}
			
			// A new value is always appended, even when the slot already refers to the same
			// instance.
			InstanceValue slotValue = (InstanceValue)slot.createValue(null, null, UMLPackage.Literals.INSTANCE_VALUE);
			slotValue.setInstance(valueInstance);
		}
		
	}
}
