package com.ibm.xtools.uml.redefinition;

import com.ibm.xtools.uml.msl.internal.redefinition.RedefUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Region;

/**
 * A region in a redefinition context.
 */
public class RegionRedefinition
		extends Redefinition {

	RegionRedefinition(Region region, EObject contextHint) {
		super(region, contextHint);
	}

	/**
	 * Wraps the logical regions of the owner (through the feature), leaving
	 * out the excluded ones.
	 */
	static List<RegionRedefinition> wrapAll(Element owner, EReference feature, EObject contextHint) {
		List<RegionRedefinition> result = new ArrayList<RegionRedefinition>();
		// Each logical region is checked for exclusion in the same context it was found in, and an
		// excluded region gets no wrapper.
		for (Object region : RedefUtil.getLogicalChildren(owner, feature, contextHint)) {
			if (!RedefUtil.isExcluded((Region) region, contextHint)) {
				result.add(new RegionRedefinition((Region) region, contextHint));
			}
		}
		return result;
	}
}
