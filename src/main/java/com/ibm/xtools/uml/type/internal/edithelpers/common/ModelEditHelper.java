package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.type.internal.edithelpers.clazz.PackageEditHelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;

/**
 * Implements logic for creating commands to edit Model objects. This implementation uses
 * PackageEditHelper.
 */
public class ModelEditHelper
		extends PackageEditHelper {

	/**
	 * Models never give an edit context, so every get-edit-context request gets an unexecutable
	 * command.
	 */
	@Override
	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		return RMPCoreUtil.getUnexecutableCommand();
	} 
	
}
