/*
 * Stand-in for GMF runtime's element type descriptors: a metamodelType or specializationType
 * registration of the elementTypes extension point, read by ElementTypeRegistry.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/**
 * Descriptor of one registration; the edit helper and the advice are created on first use.
 */
class ElementTypeDescriptor
		implements IMetamodelTypeDescriptor, ISpecializationTypeDescriptor {

	private final IConfigurationElement element;

	private final String id;

	private final String name;

	private final EClass eClass;

	private final IElementType[] specializedTypes;

	private final Map<String, String> params = new HashMap<String, String>();

	private IEditHelper editHelper;

	private IEditHelperAdvice advice;

	private boolean adviceCreated;

	ElementTypeDescriptor(IConfigurationElement element, EClass eClass, IElementType[] specializedTypes) {
		this.element = element;
		this.id = element.getAttribute("id"); //$NON-NLS-1$
		String label = element.getAttribute("name"); //$NON-NLS-1$
		// A label such as "%key" becomes the bare key "key" here, with no lookup of a translated
		// text; the Eclipse extension registry would instead replace a "%key" attribute with its
		// value from the contributing bundle's plugin.properties.
		this.name = label != null && label.startsWith("%") ? label.substring(1) : label; //$NON-NLS-1$
		this.eClass = eClass;
		this.specializedTypes = specializedTypes;
		IConfigurationElement[] children = element.getChildren("param"); //$NON-NLS-1$
		for (int i = 0; i < children.length; i++) {
			params.put(children[i].getAttribute("name"), children[i].getAttribute("value")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public EClass getEClass() {
		return eClass;
	}

	public String getParamValue(String paramName) {
		return params.get(paramName);
	}

	public synchronized IEditHelper getEditHelper() {
		if (editHelper == null) {
			if (element.getAttribute("edithelper") == null) { //$NON-NLS-1$
				// no helper declared: a plain one applying the default behaviour
				editHelper = new AbstractEditHelper() {
					// default behaviour only
				};
			} else {
				editHelper = (IEditHelper) create("edithelper"); //$NON-NLS-1$
			}
		}
		return editHelper;
	}

	public IElementType[] getSpecializedTypes() {
		return specializedTypes == null ? new IElementType[0] : specializedTypes.clone();
	}

	public IMetamodelType getMetamodelType() {
		if (specializedTypes != null) {
			for (int i = 0; i < specializedTypes.length; i++) {
				if (specializedTypes[i] instanceof IMetamodelType) {
					return (IMetamodelType) specializedTypes[i];
				}
				if (specializedTypes[i] instanceof ISpecializationType) {
					return ((ISpecializationType) specializedTypes[i]).getMetamodelType();
				}
			}
		}
		return null;
	}

	public synchronized IEditHelperAdvice getEditHelperAdvice() {
		if (!adviceCreated) {
			adviceCreated = true;
			if (element.getAttribute("edithelperadvice") != null) { //$NON-NLS-1$
				advice = (IEditHelperAdvice) create("edithelperadvice"); //$NON-NLS-1$
			}
		}
		return advice;
	}

	private Object create(String attribute) {
		try {
			return element.createExecutableExtension(attribute);
		} catch (CoreException e) {
			throw new IllegalStateException("Cannot create the " + attribute + " of element type " + id, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
