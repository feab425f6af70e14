/*
 * Stand-in for GMF runtime's IMetamodelTypeDescriptor: what a metamodelType registration declares,
 * handed to an element type factory.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/**
 * Describes a metamodel type.
 */
public interface IMetamodelTypeDescriptor {

	String getId();

	String getName();

	EClass getEClass();

	/**
	 * @return the declared edit helper (created on first use), or a plain one if none is declared
	 */
	IEditHelper getEditHelper();

	/**
	 * @return the value of the named param, or null if it is absent
	 */
	String getParamValue(String paramName);
}
