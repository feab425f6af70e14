package com.ibm.xtools.uml.type.internal.commands;

import com.ibm.xtools.uml.msl.internal.resources.LogicalUMLResourceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.impl.AnyTypeImpl;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.NotationViewDependentsAdvice;
import org.eclipse.gmf.runtime.emf.core.edit.MObjectState;
import org.eclipse.gmf.runtime.emf.core.util.CrossReferenceAdapter;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Removes a profile application by unapplying its profile from the owning package, after first
 * destroying the dependent notation views.
 */
public class DestroyProfileApplicationCommand extends DestroyElementCommand {
	
	public DestroyProfileApplicationCommand(DestroyElementRequest request) {
		super(request);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		EObject eObj = getElementToDestroy();
		
		// Detached elements and anything other than a ProfileApplication are skipped, but the
		// result is still OK.
		if ((MObjectState.DETACHED != EObjectUtil.getState(eObj)) && (eObj instanceof ProfileApplication)){
			ProfileApplication profileApp = ( ProfileApplication )eObj;
			Element owner = profileApp.getOwner();
			Profile profile = profileApp.getAppliedProfile();
			// Unapply this profile from its owning package.
			if ((null != profile) && (owner instanceof org.eclipse.uml2.uml.Package)) {
				// The dependent-view cleanup needs the cross-reference adapter; without it only
				// the unapply step runs.
				CrossReferenceAdapter crossRefAdapter = CrossReferenceAdapter.getCrossReferenceAdapter(getRequest().getEditingDomain().getResourceSet());
				if (null != crossRefAdapter) {
					DestroyDependentsRequest ddr = new DestroyDependentsRequest(
							getRequest().getEditingDomain(), profileApp, false);
					ddr.setClientContext(getRequest().getClientContext());
					
					// Keys of the cache map that the view-dependents advice reads; the sets start
					// empty for each run.
					HashMap<String,Object> map = new HashMap<String, Object>();
					map.put("CrossRefAdapter", crossRefAdapter); //$NON-NLS-1$
					map.put("Dependent_Elements", new HashSet()); //$NON-NLS-1$
					map.put("Affected_Files", getAffectedFiles()); //$NON-NLS-1$
					map.put("Checked_Elements", new HashSet()); //$NON-NLS-1$
					
					ddr.setParameter("Cache_Maps", map); //$NON-NLS-1$
					
			       NotationViewDependentsAdvice viewDestroyAdvice = new NotationViewDependentsAdvice();		    				
					ICommand command = viewDestroyAdvice.getBeforeEditCommand(ddr);								
					if (null != command && command.canExecute()){
						command.execute(progressMonitor, info);
					}
				}
				
				org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) owner;
				owningPackage.unapplyProfile(profile);
				// With an unresolved profile, unapplying may leave stereotype applications behind
				// as untyped AnyTypeImpl roots, so they are removed by hand.
				if (profile.eIsProxy()) {
					destroyStereotypeApplications(owningPackage, profileApp, profile);
				}
			}

		}
		
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Walk all resources in the owning package and find any AnyTypeImpl(s) 
	 * left over as stereotype applications of the proxied profile, and remove them.
	 */

	protected void destroyStereotypeApplications(org.eclipse.uml2.uml.Package owningPackage, ProfileApplication profileApp, Profile profile) {
		List<AnyTypeImpl> stereotypeList = findMatchingAnyTypes(owningPackage, profile);	//find all matching AnyTypeImpls
		// Removal happens after the full search so that the resource contents are not changed
		// while they are being iterated.
		for (AnyTypeImpl anyTypeImpl : stereotypeList) {  				//remove them from it's parent resource contents list
			anyTypeImpl.eResource().getContents().remove(anyTypeImpl);	
		}
	}

	/**
	 * Collects root AnyTypeImpl objects from the package's resource and every loaded descendant
	 * fragment whose type lives in the profile's resource and whose base element sits under the
	 * package.
	 */
	protected List<AnyTypeImpl> findMatchingAnyTypes(org.eclipse.uml2.uml.Package owningPackage, Profile profile) {
		List<AnyTypeImpl> stereotypeList = new ArrayList<AnyTypeImpl>();	//build a list of matching AnyTypeImpls
		// The fragment is trimmed so that only the resource URIs are compared.
		URI profileURI = EcoreUtil.getURI(profile).trimFragment();			//the profile should be ours
		
		List<Resource> fragmentResources = new ArrayList<Resource>();				//Collect the owning package root resource and any decendant resources
		fragmentResources.add(owningPackage.eResource());
		addAllSubFragments(owningPackage, fragmentResources);

		for(Resource resource : fragmentResources) {
			EList<EObject> contents = resource.getContents(); 		//get the list of contents
			Iterator<EObject> it = contents.iterator();
			while(it.hasNext()){
				EObject eObject = it.next();
				Stereotype stereotype = UMLUtil.getStereotype(eObject);
				// Objects that still resolve to a stereotype are left alone; only unrecognized
				// AnyTypeImpls are candidates.
				if (null == stereotype && eObject instanceof AnyTypeImpl) {  	// try to find remaining AnyTypeImpl(s) 
					AnyTypeImpl any = (AnyTypeImpl)eObject;
					EObject container = eObject.eClass().eContainer(); 			// Retrieve its container, which is a package
					if (container instanceof EPackage) {
						URI ePackageURI = EcoreUtil.getURI( container ).trimFragment();
						if( profileURI.equals(ePackageURI) ) {			// to which the any belongs to
							if (baseIsContainedByOwner(any, owningPackage, resource, profileURI)) {		// get the base reference		
								stereotypeList.add(any);															// if it's contained by the package, collect it for removal.
							}
						}	
					}
				}
			}
		}
		return stereotypeList;
	}

	/**
	 * Depth-first walk that adds the resource of each contained fragment root.
	 */
	protected void addAllSubFragments(EObject selectedEObject, List<Resource> fragmentResources) {
		List<EObject> containedFragments = LogicalUMLResourceProvider.getContainedFragments(selectedEObject, false, true);
		for(EObject childRoot: containedFragments) {
			// Stops at the first proxy because the later fragments in this list are proxies as
			// well.
			if (childRoot.eIsProxy())
				break;                       // following containedFragments will be proxies
			fragmentResources.add(childRoot.eResource()); 
			addAllSubFragments(childRoot, fragmentResources);
		}	
	}

	/**
	 * True when some base element is nested at any depth in the owning package, unless a package
	 * between them applies the same profile again.
	 */
	protected boolean baseIsContainedByOwner(AnyTypeImpl any, org.eclipse.uml2.uml.Package owningPackage,Resource resource, URI profileURI) {
		List<EObject> baseElements = getBaseElements(any, resource);//get the list of base elements, it should be length of one
		if (baseElements.isEmpty())// if it's not found, return false;
			return false;
		for (EObject baseElement : baseElements) {//go through the list of base elements
			EObject container = baseElement.eContainer();//retrieve element container from the list
			while (null != container){//try to traverse the element container links to the owingPackage
				if (container == owningPackage) {//element contained by the package, 
					// return true if no parent elements have the same profile applied
					return !elementsAncestorsReapply(baseElement, owningPackage, profileURI);
				}
				container = container.eContainer();
			}
		}
		return false;
	}

	//Look for a parent which has the specified profile applied
	private boolean elementsAncestorsReapply(EObject baseElement, org.eclipse.uml2.uml.Package owningPackage, URI profileURI) {
		EObject container = baseElement.eContainer();//retrieve element container from the list
		while (null != container && container != owningPackage){//try to traverse the element container links to the owingPackage
			if (container instanceof org.eclipse.uml2.uml.Package) {
				org.eclipse.uml2.uml.Package elementAncestor = (org.eclipse.uml2.uml.Package) container;
				for (ProfileApplication profileApp : elementAncestor.getAllProfileApplications()){
					URI uri = EcoreUtil.getURI(profileApp.getAppliedProfile()).trimFragment();
					if (uri.equals(profileURI))
						return true;
				}
			}
			container = container.eContainer();
		}

		return false;
	}

	/**
	 * Each base value is resolved as an object id within the given resource; ids that do not
	 * resolve are dropped.
	 */
	protected List<EObject> getBaseElements(AnyTypeImpl any, Resource resource) {
		List<EObject> baseElements = new ArrayList<EObject>();
		List<String> baseValues = getBaseValues(any);		
		for(String baseIdCandidate : baseValues){
			EObject targetElement = resource.getEObject(baseIdCandidate);
			if(null != targetElement){
				baseElements.add(targetElement);
			}
		}	
		return baseElements;
	}

	/**
	 * Collects the values of any attribute whose name starts with "base_", such as "base_Class".
	 */
	protected List<String> getBaseValues(AnyTypeImpl any) {
		List<String> values = new ArrayList<String>();
		for (FeatureMap.Entry entry : (any.getAnyAttribute())){
			String name = entry.getEStructuralFeature().getName();  		//get the name
			if(name.indexOf("base_") == 0){								//filter for names beginning with "base_" //$NON-NLS-1$
				values.add(entry.getValue().toString());				//try to add them
			}
		}
		return values;
	}

}
