/*
 * Stand-in for GMF runtime's ISpecializationTypeDescriptor: what a specializationType registration
 * declares, handed to an element type factory.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/**
 * Describes a specialization type.
 */
public interface ISpecializationTypeDescriptor {

	String getId();

	String getName();

	/**
	 * @return the types named by the specializes elements
	 */
	IElementType[] getSpecializedTypes();

	/**
	 * @return the metamodel type reached through the specialized types
	 */
	IMetamodelType getMetamodelType();

	/**
	 * @return the declared advice (created on first use), or null
	 */
	IEditHelperAdvice getEditHelperAdvice();

	/**
	 * @return the value of the named param, or null if it is absent
	 */
	String getParamValue(String paramName);
}
