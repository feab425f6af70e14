/*
 * Stand-in for GMF runtime's
 * org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand: the base of
 * commands that duplicate EObjects, holding the objects to duplicate and the map of originals
 * to duplicates.
 */
package org.eclipse.gmf.runtime.emf.commands.core.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Base of duplicate commands; subclasses do the copying in doExecuteWithResult and record
 * each original and its duplicate in getAllDuplicatedObjectsMap().
 */
public abstract class DuplicateEObjectsCommand
	extends AbstractTransactionalCommand {

	private final List objectsToBeDuplicated;

	private final Map allDuplicatedObjectsMap;

	/**
	 * @param domain the editing domain
	 * @param label the label
	 * @param objectsToBeDuplicated the objects to duplicate (copied into a mutable list)
	 * @param allDuplicatedObjectsMap the map to fill with original to duplicate (a new map if
	 *            null)
	 */
	public DuplicateEObjectsCommand(TransactionalEditingDomain domain, String label,
			List objectsToBeDuplicated, Map allDuplicatedObjectsMap) {
		super(domain, label, getWorkspaceFiles(objectsToBeDuplicated));
		this.objectsToBeDuplicated = objectsToBeDuplicated == null
			? new ArrayList()
			: new ArrayList(objectsToBeDuplicated);
		this.allDuplicatedObjectsMap = allDuplicatedObjectsMap == null
			? new HashMap()
			: allDuplicatedObjectsMap;
	}

	public DuplicateEObjectsCommand(TransactionalEditingDomain domain, String label,
			List objectsToBeDuplicated) {
		this(domain, label, objectsToBeDuplicated, null);
	}

	/**
	 * The objects to duplicate; a mutable list.
	 */
	protected List getObjectsToBeDuplicated() {
		return objectsToBeDuplicated;
	}

	/**
	 * The map of originals to their duplicates, filled by execution; the map given to the
	 * constructor.
	 */
	protected Map getAllDuplicatedObjectsMap() {
		return allDuplicatedObjectsMap;
	}
}
