/*
 * Creates relationships exactly like GMF's CreateRelationshipCommand, but reports no affected
 * files.
 */
package com.ibm.xtools.uml.type.internal.commands;

import java.util.Collections;
import java.util.List;

import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class CreateModelerRelationshipCommand extends CreateRelationshipCommand {

    public CreateModelerRelationshipCommand(CreateRelationshipRequest request) {
        super(request);
    }
    
    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    public List getAffectedFiles() {
        return Collections.EMPTY_LIST;
    }
}
