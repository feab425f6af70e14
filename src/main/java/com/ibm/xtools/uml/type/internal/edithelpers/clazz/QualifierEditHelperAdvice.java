/*
 * Gives a newly configured qualifier Property a default name once the element has been configured.
 * The after-configure command finds the collection that holds the property in its owner, through
 * the property's containment feature. It then passes that collection to AutonameUtil with the
 * Qualifier label, so the name is chosen against the property's siblings.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.clazz;

import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Property;

public class QualifierEditHelperAdvice extends AbstractEditHelperAdvice {

    protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
        return new EditElementCommand(request.getLabel(), null, request){

            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                Property newElement = (Property)request.getElementToConfigure();
                // The property must already have a container here; eGet on its containment feature
                // returns the sibling list for a many-valued feature, or the single value
                // otherwise.
                Object feature = newElement.eContainer().eGet(newElement.eContainmentFeature());
                // A single-valued feature gives an empty list, so the name is chosen without
                // comparing it to any siblings.
                List features = feature instanceof List ? (List)feature : Collections.EMPTY_LIST;                
                AutonameUtil.autoname(features, newElement, UMLTypeMessages.Qualifier, false);
                return CommandResult.newOKCommandResult(newElement);
            }
        };        
    }
}
