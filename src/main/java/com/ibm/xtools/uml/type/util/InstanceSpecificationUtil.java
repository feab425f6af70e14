package com.ibm.xtools.uml.type.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.core.util.ProxyUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Helpers that read the classifiers and link ends of instance specifications.
 */
public class InstanceSpecificationUtil {

	/**
	 * Get a set of all the classifiers associated with this
	 * instance specification, including their parents and realized interfaces
	 * 
	 * @param is
	 *            instance specification to examine
	 * @return set of types for the specified instance specification
	 */	
	static public Set<Classifier> getAllClassifiers( InstanceSpecification is ) {
		Collection<Classifier> classifiers = is.getClassifiers();
		Set<Classifier> allClassifiers = new HashSet<Classifier>( classifiers );
		// get the parent for each classifier
		for (Classifier classifier : classifiers) {
			allClassifiers.addAll( classifier.allParents() );
		}
		
		// now the interfaces implemented by each of the classifiers
		for (Classifier classifier : new HashSet<Classifier>(allClassifiers)) {
			List<Dependency> dependencies = classifier.getClientDependencies();				
			for (Dependency d : dependencies) {
				if (d instanceof Realization) {
					Realization r = (Realization) d;
					for (Element e : r.getTargets()) {
						if (e instanceof Interface) {
							allClassifiers.add((Interface) e);
						}							
					}						 						
				}					
			}
		}		
		return allClassifiers;
	}
	
	/**
	 * Determine if an instance specification is an active classifier
	 * in UML, a class is active if the active flag is set to true
	 * 
	 * @param instance
	 *            InstanceSpecification to check
	 * 
	 * @return True if all its classifiers are active classes, otherwise false
	 */
	static public boolean isActiveClassifier( InstanceSpecification instance){
		if (instance == null)
			return false;

		Set<Classifier> listofClassifiers = getAllClassifiers(instance);
		// An instance with no classifiers is not considered active, even though the loop alone
		// would return true.
		if( listofClassifiers.size() == 0)
			return false;
		
		boolean bIsActive = true;
		for (Iterator<Classifier> classifiers = listofClassifiers.iterator(); classifiers.hasNext();) {
			// Any classifier that is not a Class, including an Interface added by realization,
			// makes the result false.
			Classifier aClass = (Classifier) ProxyUtil.resolve(classifiers.next());

			if( aClass instanceof org.eclipse.uml2.uml.Class){
				if( ((org.eclipse.uml2.uml.Class)aClass).isActive() == false)
					bIsActive = false;
			}
			else
				bIsActive = false;
		}
		
		return bIsActive;
	}
	
	
	static public boolean isAssociationClassifier( InstanceSpecification is ){
		
		if( is == null)
			return false;
		
		EList<Classifier> classifiers = is.getClassifiers();
		// Only the first classifier decides; an Association in a later position is ignored.
		if( classifiers.size() > 0){
			if( classifiers.get(0) instanceof Association )
				return true;
		}
		
		return false;
	}
	
	
	/**
	 * This method is called when the model for an associative slot is in an 
	 * unspecified state determine the  source and target InstanceSpecification that is
	 * represented for a link
	 * 
	 * 
	 * @param link
	 *            InstanceSpecification used
	 *      
	 * @param ends
	 *            array of EObjects of two elements to hold the link ends
	 * @return true if two elements are not missing, otherwise false
	 */
	static public boolean getUnspecifiedLinkEnds( InstanceSpecification link, EObject[] ends ){
		// Results are written into the caller's array, which must hold at least two elements.
		boolean bStatus = false;
		// The link must be connected in the diagram to find the linked elements
		Collection<EObject> referencers = EMFCoreUtil.getReferencers(link, null);
		if (referencers.size() > 0) {
			Iterator iterator = referencers.iterator();
			while (iterator.hasNext()) {
				EObject referencer = (EObject) iterator.next();
				// Only the first Edge referencing the link is used; a missing source or target
				// view ends the search with false, though ends[0] may already be set.
				if (referencer instanceof Edge) {
					Edge edge = (Edge) referencer;
					View view = edge.getSource();
					if (view == null)
						break;
					// Get the source InstanceSpecification
					ends[0] = view.getElement();

					view = edge.getTarget();
					if (view == null)
						break;
					// Get the target InstanceSpecification
					ends[1] = view.getElement();
					
					bStatus = true;
					break;
				}
			}
		}

		
		return bStatus;
	}

	
	/**
	 * This method is called when the model for an associative slot is in an 
	 * unspecified state 
	 * determines if the EObjects that are passed in are represented as a link
	 * 
	 * @param link
	 *            InstanceSpecification used
	 *      
	 * @param ends
	 *            array of EObjects of two elements holding the link ends
	 * @return true if the ends are connected by the link, otherwise false
	 */
	static public boolean hasUnspecifiedLinkEnds( InstanceSpecification link, EObject[] ends ){
		boolean bStatus = false;
		// The link must be connected in the diagram to find the linked elements
		Collection<EObject> referencers = EMFCoreUtil.getReferencers(link, null);
		if (referencers.size() > 0) {
			Iterator iterator = referencers.iterator();
			while (iterator.hasNext()) {
				EObject referencer = (EObject) iterator.next();
				// Only the first Edge is compared; edges without both views are skipped, so a
				// later edge can be checked instead.
				if (referencer instanceof Edge) {
					Edge edge = (Edge) referencer;
					View srcView = edge.getSource();
					if (srcView == null)
						continue;
					
					View trgView = edge.getTarget();
					if (trgView == null)
						continue;
										
					EObject srcEl = srcView.getElement();
					EObject trgEl = trgView.getElement();
					
					// Either direction matches. ends[0] and ends[1] must be non-null or this
					// throws.
					if( ends[0].equals(srcEl) && ends[1].equals(trgEl))
						bStatus = true;
					else if( ends[0].equals(trgEl) && ends[1].equals(srcEl))
						bStatus = true;
	
					break;
				}
			}
		}

		
		return bStatus;
	}

	/**
	 * determine the source and target instance specification that are represented
	 * by a link
	 * 
	 * 
	 * @param link
	 *            InstanceSpecification used
	 *      
	 * @param ends
	 *            array of EObjects of two elements to hold the link ends
	 * @return true if two elements are not missing, otherwise false
	 */
	public static boolean getLinkEnds( InstanceSpecification link, EObject[] ends ){
		if( link == null )
			return false;
		
		// Links not typed by an Association are resolved from diagram edges instead of slots.
		if( isAssociationClassifier(link) == false )
			return getUnspecifiedLinkEnds( link, ends );
		
		List<Slot> slots = link.getSlots();
		// Both the source and target slot are required; fewer than two slots gives false.
		if( slots == null || slots.size() <= 1)
			return false;

		// Get the InstanceSpecification for the end points
		// Get the elements that are the source and target of the link
		// The array of slots should return the source end first
		// and the target end second
		Slot srcSlot = slots.get(0);
		Slot tgtSlot = slots.get(1);
		if( tgtSlot == null || srcSlot == null)
			return false;
		
		List<ValueSpecification> srcValList = srcSlot.getValues();
		if (srcValList.size() > 0) {
			ValueSpecification srcValue = srcSlot.getValues().get(0);
			if (srcValue instanceof InstanceValue) {
				ends[0] = ((InstanceValue) srcValue).getInstance();
			}
		}

		List<ValueSpecification> tgtValList = tgtSlot.getValues();
		if (tgtValList.size() > 0) {
			ValueSpecification tgtValue = tgtSlot.getValues().get(0);
			if (tgtValue instanceof InstanceValue) {
				ends[1] = ((InstanceValue) tgtValue).getInstance();
			}
		}

		
		// Returns true once two slots exist, even if a slot has no InstanceValue and its end is
		// left unchanged.
		return true;
	}

}
