package com.ibm.xtools.uml.type.commands;

import com.ibm.xtools.uml.msl.internal.providers.copypaste.ClipboardSupport;
import com.ibm.xtools.uml.msl.internal.providers.copypaste.ElementCopyOperation;
import com.ibm.xtools.uml.msl.internal.util.UMLDurationUtil;
import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.UmlTypeStatusCodes;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil;
import org.eclipse.gmf.runtime.emf.clipboard.core.CopyOperation;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

public class DuplicateUMLElementsCommand extends DuplicateEObjectsCommand {

	/**
	 * An internal utility class -- a EcoreUtil.Copier subclass that skips
	 * MSL annotations, instead of copying them directly, like the superclass.
	 */
	private class InternalCopier extends EcoreUtil.Copier {

		/* (non-Javadoc)
		 * @see org.eclipse.emf.ecore.util.EcoreUtil.Copier#copy(org.eclipse.emf.ecore.EObject)
		 */
		public EObject copy(EObject eObject) {
			// Proxies are never resolved here; returning null keeps unresolved references out of
			// the copy, and copyAll below drops the null.
			if (eObject.eIsProxy()) {
				return null;
			}

			// Annotations with either of these two sources are not copied, so the duplicate does
			// not take the original's fragment bookkeeping with it.
			if (eObject instanceof EAnnotation) {
				String source = ((EAnnotation) eObject).getSource();
				if (
					"com.ibm.xtools.uml.msl.fragmentContainer".equals(source)
					||
                    "com.ibm.xtools.uml.msl.fragments".equals(source))
				{
					// skip architecture annotations
					return null;
				}
			}

			return super.copy(eObject);
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.emf.ecore.util.EcoreUtil.Copier#copyAll(java.util.Collection)
		 */
		public Collection copyAll(Collection eObjects) {
			// Unlike the superclass, nulls from copy() are filtered out, so the result can be
			// shorter than the input.
			Collection result = new ArrayList(eObjects.size());
			for (Iterator iter = eObjects.iterator(); iter.hasNext();) {
				EObject eObj = copy((EObject) iter.next());
				if (eObj != null) {
					result.add(eObj);
				}
			}
			return result;
		}
	}

	private EObject newContainer = null;
	
	/**
	 * The DuplicateUMLElementsCommand executes the copy of the objects contained in the elements
	 * list, and optionally uses the second parameter to reduce the set of elements that must
	 * be duplicated. What this means is that this command is sensitive to the distinction of
	 * elements that must be duplicated versus the elements that exist in the elements to be
	 * duplicated list. It allows initializing the command with a large set of objects that
	 * exist for the context of duplication (e.g. all objects for a resource) and reduces
	 * the duplication on demand. This is a common idiom in the duplication approach for the
	 * UML2 context.
	 * 
	 * @param label the command label
	 * @param elementsToBeDuplicated the list of elements that comprises the set of objects
	 * that will be duplicated as a result of the execution of this command
	 * @param allDuplicatedElementsMap a map of all elements input by the client including 
	 * the elementsToBeDuplicated input too as well as _may_ contain additional elements. This
	 * map associates the elements to be duplicated in keys with their duplicated values.
	 * This argument can also be used to further optimize the duplication by hiding from the 
	 * duplication some of the elements that are outside the elementToBeDuplicated list or
	 * it could be the case the list is not complete. In either cases, the map contains the
	 * relation of elements that should be duplicated and it is used as a book that saves
	 * duplicated elements that were created to avoid re-duplication of the elements. 
	 * The result is stored in this map.
	 * @param context if a non null object is passed to this argument that does not exist in the 
	 * elements to be duplicated, then it is assumed to be the container of the duplicated
	 * elements. Otherwise, the container of the element is used for the stored duplicated
	 * elements to be added.
	 */
	public DuplicateUMLElementsCommand(String label, List elementsToBeDuplicated, Map allDuplicatedElementsMap, Object context) {
		super(MEditingDomain.getInstance(), label, elementsToBeDuplicated, allDuplicatedElementsMap); 
		if (context instanceof EObject) {
			// A context that is itself one of the elements being duplicated is not treated as a
			// target; the duplicates then go into their originals' containers.
			if (elementsToBeDuplicated != null && !elementsToBeDuplicated.contains(context)) {
				newContainer = (EObject) context;
				/* As a result of setting the new container set the affected files to the container file. */
				getAffectedFiles().clear();
				getAffectedFiles().addAll(getWorkspaceFiles(newContainer));
			}
		}
	}
	
	public DuplicateUMLElementsCommand(String label, List elementsToBeDuplicated) {
		super(MEditingDomain.getInstance(), label, elementsToBeDuplicated);
	}

	public DuplicateUMLElementsCommand(String label, List elementsToBeDuplicated, Map allDuplicatedElementsMap) {
		super(MEditingDomain.getInstance(), label, elementsToBeDuplicated, allDuplicatedElementsMap);
	}
	
	public boolean canExecute() {
		for (Iterator it = getObjectsToBeDuplicated().iterator(); it.hasNext(); ) {
			EObject object = (EObject) it.next();
			if (!canDuplicateElement(object)) {
				return false;
			}
		}
		return super.canExecute();
	}
	
	private boolean canDuplicateElement(EObject object) {
			// Anything nested inside an Interaction blocks the whole command, even when every
			// other element could be duplicated.
			Interaction interaction = (Interaction) EMFCoreUtil.getContainer(object, UMLPackage.eINSTANCE.getInteraction());
			if (interaction != null) return false;
			return true;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
		IAdaptable info) throws ExecutionException {

		// Taken before the copy operation widens the list, so the final error check reflects what
		// the caller asked for.
		boolean hasObjectsToBeDuplicated = !getObjectsToBeDuplicated().isEmpty();

		try {
			CopyOperation copyOp = new ElementCopyOperation(new CopyOperation(progressMonitor,
				new ClipboardSupport(), getObjectsToBeDuplicated(), Collections.EMPTY_MAP));

			// The copy operation may pull in elements that must always travel with the selection;
			// they are added to the list in place so the copier sees them too.
			getObjectsToBeDuplicated().addAll(copyOp.getCombinedCopyAlwaysSet());
		} catch (Exception e) {
			return new CommandResult(new Status(IStatus.ERROR, UMLTypePlugin.getDefault().getBundle().getSymbolicName(),
	            UmlTypeStatusCodes.COMMAND_FAILURE, UMLTypeMessages.DuplicateUMLElementsCommand__ERROR__CommandFailedErrorMessage, null));
		}

		// Run for its side effect: the list is rewritten in place to drop every element whose
		// ancestor is also listed, since copying the ancestor already copies it.
		getCopyElements(getObjectsToBeDuplicated());

		InternalCopier copier = new InternalCopier();
		copier.copyAll(getObjectsToBeDuplicated());
		// copyReferences must follow copyAll so references among copied elements point to the
		// copies and not the originals.
		copier.copyReferences();
		
		// The caller's map now maps each copied original, nested ones included, to its duplicate.
		getAllDuplicatedObjectsMap().putAll(copier);
			
		Set resourceRoots = new LinkedHashSet();
		List invalidEntries = new ArrayList();
		for (Iterator it = getObjectsToBeDuplicated().iterator(); it.hasNext();) {
			EObject original = (EObject) it.next();
			if (original.eContainer() != null) {
				//
				// keep track of the entries that need to be removed from the map because
				// for some reason we couldn't add the new duplicated element to a container
				// prevents that we have dangling entries in the map
				//
				if(!addToContainer(original, copier.get(original))) {
					invalidEntries.add(original);
				}	
			} else {
				// keep track of roots in this resource
				// needed to add roots in an atomic way
				// in case of an exception the resource remains as before
				resourceRoots.add(original);
			}			
		}
		
		// if there was any invalid entry remove it from the cache map
		removeInvalidEntries(invalidEntries);
		
		// add all roots in this resource to the existing resource
		for (Iterator it = resourceRoots.iterator(); it.hasNext();) {
			EObject original = (EObject) it.next();
			addToResourceRoot(original, copier.get(original));			
		}
		
		// normalize so all
		// 	 1. member ends not owned by any association
		//   2. belonging to a duplicated/copied association 
		//   3. and referring to a duplicated/copied type
		// get properly cross referenced
		normalizeAssociations();						

		// fix up the contained duplicates: restore instance specification classifiers,
		// fix collaboration durations and rename duplicates whose names collide
		for (Iterator iter = getObjectsToBeDuplicated().iterator(); iter.hasNext();) {
			EObject originalElement = (EObject) iter.next();
			if (originalElement.eContainer() != null) {
				EObject duplicate = (EObject) getAllDuplicatedObjectsMap().get(originalElement);
				if (duplicate instanceof InstanceSpecification) {
					List classifiers = ((InstanceSpecification) duplicate).getClassifiers();
					// Only an empty classifier list is filled, and it gets the original's
					// classifiers; a list that the copy already filled is left alone.
					if (classifiers.size() == 0) {
						classifiers.addAll(((InstanceSpecification) originalElement)
							.getClassifiers());
					}
				} else if (duplicate instanceof Collaboration) {
					UMLDurationUtil.checkAndFixUmlDurationsAfterPaste(Collections.singletonList(duplicate));
				}
				EReference featureReference = duplicate.eContainmentFeature();
				// Only multi-valued containment lists are checked for name clashes; a
				// single-valued slot holds just the duplicate, so there is no peer to collide
				// with.
				if (featureReference.isMany() && !isSameNameCorrect(duplicate)) {
					final Collection peers = (Collection) duplicate.eContainer().eGet(featureReference);
					String name = EObjectUtil.getName(duplicate);
					if (name!=null && name.length()>0 && hasNameCollision(duplicate, peers))
						ClipboardSupportUtil.rename(peers, duplicate, UMLTypeMessages.DuplicateUMLElementsCommand_DuplicateNamePrefix);
				}
			}
		} 
		
		// A non-empty request that yields an empty map means nothing could be placed; an empty
		// request still returns OK.
		if (hasObjectsToBeDuplicated && getAllDuplicatedObjectsMap().isEmpty())
			return CommandResult.newErrorCommandResult(UMLTypeMessages.DuplicateUMLElementsCommand_NothingDuplicated_Message);			
		 						
		return CommandResult.newOKCommandResult();
	}

	private static Collection getCopyElements(Collection elements) {
		Iterator it = elements.iterator();
		EObject element = null;
		Set set = new LinkedHashSet();
		while (it.hasNext()) {
			element = (EObject) it.next();
			set.add(element);
		}
		elements.clear();
		elements.addAll(getUniqueElementsAncestry(set));
		return elements;
	}
	
	/**
	 * Removes in place through the iterator. Example: input {P, P.a, P.a.b, Q} leaves {P, Q},
	 * because P.a and P.a.b each have P as an ancestor in the set.
	 */
	private static Set getUniqueElementsAncestry(Set inputSet){
		Iterator it = inputSet.iterator();
		EObject o = null;
		EObject container = null;
		while (it.hasNext()) {
			o = (EObject) it.next();
			container = o.eContainer();
			while (container != null) {
				if (inputSet.contains(container)) {
					it.remove();
					break;
				}
				container = container.eContainer();
			}
		}
		return inputSet;

	}
	
	/**
	 * Returns true for elements that require the same name policy
	 * @param duplicate to check
	 * @return boolean <code>true</code> for elements that don't check name collision
	 */
	private boolean isSameNameCorrect(EObject duplicate){
		if (EObjectContainmentUtil.isAnySubtypeOfKind(duplicate, UMLPackage.Literals.CALL_BEHAVIOR_ACTION)){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns whether the element has to be renamed
	 * @param eObj to check
	 * @param list of elements that may contain elements with the same name
	 * @return boolean <code>false</code> when the context is different from null and no name collision is detected,
	 * <code>true</code> otherwise
	 */
	private boolean hasNameCollision(EObject eObj, Collection list) {
		// With no explicit target container the duplicate lands beside its original, so it always
		// counts as colliding and gets renamed; with a target container it is renamed only when a
		// peer really has the same name.
		if ((newContainer!=null && !ClipboardSupportUtil.hasNameCollision(list, eObj)))
			return false;
		return true;
	}

	private void addToResourceRoot(EObject original, EObject duplicate) {	
	    Resource res = null;
	    EObject toReplace = null;
	    // A non-null base element means the duplicate is a stereotype application rather than an
	    // ordinary root.
	    Element element = UMLUtil.getBaseElement(duplicate);
	    if (element != null) {
	    	// a stereotype application
	    	Stereotype stereo = UMLUtil.getStereotype(duplicate);
	    	// The existing application on the base element is swapped for the duplicate; when the
	    	// stereotype is not applicable, res stays null and nothing is added.
	    	if (stereo != null && element.isStereotypeApplicable(stereo)) {
	    		res = element.eResource();
	    		toReplace = element.getStereotypeApplication(stereo);
	    	}
	    } else {
	    	// a root element
	    	if (newContainer == null) {
	    		res = original.eResource();
	    	} else {
	    		res = newContainer.eResource();
	    	}
	    }
	    if (res != null) {
	    	if (toReplace == null) {
	    		res.getContents().add(duplicate);
	    	} else {	    		
	    		EcoreUtil.replace(toReplace, duplicate);
	    		// The replaced application is cut off from its base element so it no longer counts
	    		// as applied.
	    		UMLUtil.setBaseElement(toReplace, null);	    				    		
	    	}	    	    	
	    }
	}

	private boolean addToContainer(EObject original, EObject duplicate) {
		EObject container = null;
		// Falls back to the original's container when no target is given, or when the target is
		// the original itself.
		if (newContainer == null || newContainer == original) {		
			container = original.eContainer();
		} else {
			container = newContainer;									
		}
		EReference originalContainmentFeature = original.eContainmentFeature();
		// obtain the most compatible containment feature for this element
		EReference propertyFeature = ClipboardSupportUtil.getPasteContainmentFeature
									(container, duplicate, originalContainmentFeature);
		// Only many-valued features are accepted; a single-valued slot would overwrite its current
		// value, so the add is reported as failed.
		if (propertyFeature != null && propertyFeature.isMany()) {
			if (ClipboardSupportUtil.appendEObjectAt(container,	propertyFeature, duplicate) != null) {
				return true;				
			}
		}
		return false;
	}

	/**
	 * Unlike addToContainer, this always uses the original's container and ignores newContainer;
	 * it is used for member-end copies, which must sit next to their originals.
	 */
	private void addToOriginalContainer(EObject original, EObject duplicate) {
		if (original.eContainer() == null) {
			return;			
		}
		EReference originalContainmentFeature = original.eContainmentFeature();
		// obtain the most compatible containment feature for this element
		EReference propertyFeature = ClipboardSupportUtil.getPasteContainmentFeature
									(original.eContainer(), duplicate, originalContainmentFeature);
		if (propertyFeature != null && propertyFeature.isMany()) {
			ClipboardSupportUtil.appendEObjectAt(original.eContainer(),	propertyFeature, duplicate);	
		}
	}
			
	/*
	 * Normalize associations so all
	 * 	 1. member ends not owned by any association
	 *   2. belonging to a duplicated/copied association 
	 *   3. and referring to a duplicated/copied type
	 * get properly cross referenced
	 */	
	private void normalizeAssociations() {
		Map memberEndsToCopyMap = new HashMap();
		Map memberEndsExclusionMap = new HashMap();
		List memberEndsToCopy = new ArrayList();

		// CACHE associations and properties that will have to be fixed up
		for (Iterator it = getAllDuplicatedObjectsMap().entrySet().iterator(); it.hasNext();) {
			Map.Entry mapEntry = (Map.Entry) it.next();
			EObject duplicate = (EObject) mapEntry.getValue();
			EObject element = (EObject) mapEntry.getKey();
			if (element instanceof Association) {
				Association originalAssociation = (Association) element;
				// More member ends than owned ends means some ends are owned elsewhere, usually by
				// classifiers, and the duplicate association would still point at the original
				// properties.
				if (originalAssociation.getMemberEnds().size() > originalAssociation.getOwnedEnds().size()) {
					// duplicate subtracted properties that are not part of the copied as well
					List subtractedList = new ArrayList(originalAssociation.getMemberEnds());
					List newSubtractedList = new ArrayList();
					subtractedList.removeAll(originalAssociation.getOwnedEnds());
					for (Iterator iter = subtractedList.iterator(); iter.hasNext();){
						EObject nextEobject = (EObject) iter.next();
						// Ends inside an element that is already duplicated have a copy; only the
						// rest must be cloned here.
						if(!EcoreUtil.isAncestor(getObjectsToBeDuplicated(), nextEobject))
							newSubtractedList.add(nextEobject);
					}
					if(newSubtractedList.size() == 0)
						continue;
					memberEndsToCopy.addAll(newSubtractedList);					
					memberEndsToCopyMap.put(duplicate, newSubtractedList);
					
					// cache extra entries that will have to be excluded
					subtractedList.removeAll(newSubtractedList);
					// Ends that already have copies are recorded so the cleanup below keeps their
					// copies as member ends.
					memberEndsExclusionMap.put(duplicate, subtractedList);
				}				
			} 			
		}
		// now duplicate all associationEnds that have not been copied
		// those need to be clones so we can have the association pointing
		// to duplicated properties						
		getObjectsToBeDuplicated().addAll(memberEndsToCopy);	
		InternalCopier	copier = new InternalCopier();
		copier.copyAll(memberEndsToCopy);
		copier.copyReferences();
		// since there are memberEnds that were not getting copied
		// we need to add them to the map as well
		getAllDuplicatedObjectsMap().putAll(copier);
		
		Set resourceRoots = new HashSet();
		// fix associations member ends
		for (Iterator it = copier.entrySet().iterator(); it.hasNext();) {
			Map.Entry mapEntry = (Map.Entry) it.next();
			EObject duplicate = (EObject) mapEntry.getValue();
			EObject original = (EObject) mapEntry.getKey();
			if (original.eContainer() == null) {
				// keep track of roots in this resource
				// needed to add roots in an atomic way
				// in case of an exception the resource remains as before
				resourceRoots.add(original);
			} else {
				addToOriginalContainer(original, duplicate);			
			}
			
			for (Iterator assocIter = memberEndsToCopyMap.entrySet().iterator(); assocIter.hasNext();) {
				Map.Entry assocToPropList = (Map.Entry) assocIter.next();
				Association duplicateAssoc = (Association) assocToPropList.getKey();
				List propList = (List) assocToPropList.getValue();
				// for the element that will be added it tries to find the right index where it should be added
				// based on the indexing on the original property list of the association				
				int index = -1;
				// Puts the copy at its index in the uncopied-end list, as in the original end
				// order; when that index is past the current size, the copy is appended.
				if ((index = propList.indexOf(original)) >= 0){
					if(index < duplicateAssoc.getMemberEnds().size()){
						duplicateAssoc.getMemberEnds().add(index, (Property)duplicate);
					}else if (index >= 0){
						// it seems the list is not in sync
						duplicateAssoc.getMemberEnds().add((Property)duplicate);								
					}					
				}									
			}
			
			// correct properties whose types point to copied classifiers
			if (duplicate instanceof Property) {
				Property dupProperty = (Property) duplicate;
				// A type that was itself duplicated is swapped for its copy, so the cloned end
				// refers to the duplicated classifier.
				if (EcoreUtil.isAncestor(getObjectsToBeDuplicated(), dupProperty.getType()))
					dupProperty.setType((Type) getAllDuplicatedObjectsMap().get(dupProperty.getType()));
			}
		}

		// check association's ends that are still pointing to the old properties
		// because they belong to the original set of copied association ends but not 
		// the ones we extracted perhaps because properties were contained by a duplicated
		// classifier.
		// The property should still be copied but attached to the same old association
		// since the set of properties have been cloned.
		// the association will have to point to the cloned properties.
		for (Iterator it = resourceRoots.iterator(); it.hasNext();) {
			EObject original = (EObject) it.next();
			addToResourceRoot(original, copier.get(original));			
		}
		for (Iterator assocIter = memberEndsToCopyMap.entrySet().iterator(); assocIter.hasNext();) {
			Map.Entry assocToPropList = (Map.Entry) assocIter.next();
			Association duplicateAssoc = (Association) assocToPropList.getKey();
			List propList = (List) assocToPropList.getValue();
			List endsNeeded = new ArrayList();
			endsNeeded.addAll(duplicateAssoc.getOwnedEnds());
			for (Iterator iter = propList.iterator(); iter.hasNext();) {
				EObject prop = (EObject) iter.next();
				endsNeeded.add(getAllDuplicatedObjectsMap().get(prop));					
			}
			if(memberEndsExclusionMap.get(duplicateAssoc) != null){
				List excludedItems = (List)memberEndsExclusionMap.get(duplicateAssoc);
				for (Iterator iter = excludedItems.iterator(); iter.hasNext();){
					EObject prop = (EObject) iter.next();
					endsNeeded.add(getAllDuplicatedObjectsMap().get(prop));											
				}
			}
			// Any member end not in owned ends, cloned ends or excluded copies still refers to an
			// original property and is removed from the duplicate association.
			List endsNotNeeded = new ArrayList(duplicateAssoc.getMemberEnds());
			endsNotNeeded.removeAll(endsNeeded);
			duplicateAssoc.getMemberEnds().removeAll(endsNotNeeded);									
		}
	}

	// helper method to keep cache consistent		
	private void removeInvalidEntries(List invalidEntries) {
		List childInvalidEntries = new ArrayList();
		// Map entries that sit below an invalid entry, or are stereotype applications on one, are
		// invalid too and must also leave the map.
		if(!invalidEntries.isEmpty()) {
		
			// if invalid entry has a stereotype application handle its parent
			// as well which is not a child of the stereotype application
			for(Iterator it = getAllDuplicatedObjectsMap().entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				EObject original = (EObject)entry.getKey();
				if(!invalidEntries.contains(original)) {
					EObject baseElement = UMLUtil.getBaseElement(original);
					if(baseElement != null && invalidEntries.contains(baseElement)) {
						childInvalidEntries.add(original);
					} else if(EcoreUtil.isAncestor(invalidEntries, original)) {
						childInvalidEntries.add(original);
					}
				}
			}
		}
		// Invalid entries and their dependents are removed from both the map and the duplication
		// list, and each orphaned duplicate is destroyed.
		invalidEntries.addAll(childInvalidEntries);
		for (Iterator it = invalidEntries.iterator(); it.hasNext();) {
			EObject original = (EObject) it.next();
			EObject duplicate = (EObject) getAllDuplicatedObjectsMap().get(original);
			getAllDuplicatedObjectsMap().remove(original);
			getObjectsToBeDuplicated().remove(original);
			EObjectUtil.destroy(duplicate);
		}
	}	
}
