/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.common.core.command.ICompositeCommand:
 * a command made of child operations.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.Iterator;

import org.eclipse.core.commands.operations.ICompositeOperation;

/**
 * A command that runs its children in order; add(..) and remove(..) come from
 * ICompositeOperation.
 */
public interface ICompositeCommand
	extends ICommand, ICompositeOperation {

	/**
	 * Whether the composite has no children.
	 */
	boolean isEmpty();

	/**
	 * The child operations, in execution order.
	 */
	Iterator iterator();
}
