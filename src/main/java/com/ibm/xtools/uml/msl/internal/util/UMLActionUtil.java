package com.ibm.xtools.uml.msl.internal.util;

/**
 * Base of the utilities for actions and activities.
 */
public class UMLActionUtil {

	/**
	 * Protected so that subclasses can call it.
	 */
	protected UMLActionUtil() {
	}
}
