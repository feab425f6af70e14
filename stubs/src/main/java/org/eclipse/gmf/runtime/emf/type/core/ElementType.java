/*
 * Stand-in for GMF runtime's ElementType: the common base of MetamodelType and SpecializationType.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * An element type answering its commands through its edit helper.
 */
public abstract class ElementType
		implements IElementType, IAdaptable {

	private final String id;

	private final String displayName;

	ElementType(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the edit helper that builds the commands of this type, or null
	 */
	public abstract IEditHelper getEditHelper();

	/**
	 * Asks the edit helper (through the overridable getter); null if there is no helper.
	 */
	public ICommand getEditCommand(IEditCommandRequest request) {
		IEditHelper editHelper = getEditHelper();
		return editHelper == null ? null : editHelper.getEditCommand(request);
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}

	public String toString() {
		return id;
	}
}
