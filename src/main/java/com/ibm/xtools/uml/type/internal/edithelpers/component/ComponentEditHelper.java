/*
 * Defines the edit behaviour for UML Components. The constructor chooses which containment feature
 * receives each kind of new child. Creating a ComponentRealization whose source is a Component and
 * whose target is a Classifier uses a custom command that puts the realization inside the
 * Component. Every other relationship request goes to the inherited class behaviour.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.component;

import com.ibm.xtools.uml.type.internal.edithelpers.clazz.ClassEditHelper;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.ComponentRealization;
import org.eclipse.uml2.uml.UMLPackage;

public class ComponentEditHelper
    extends ClassEditHelper
{
    /**
     * Create a non-default edit helper for Component instances
     */
    public ComponentEditHelper()
    {
        // The inherited map ties an EClass to the containment feature that receives new children
        // of that type. Classifiers and Associations go into packaged elements, and Realizations
        // go into the component's own realization list.
        getDefaultContainmentFeatures().put(
                UMLPackage.Literals.CLASSIFIER,
                UMLPackage.Literals.COMPONENT__PACKAGED_ELEMENT);
        getDefaultContainmentFeatures().put(UMLPackage.Literals.REALIZATION,
                UMLPackage.Literals.COMPONENT__REALIZATION);
        getDefaultContainmentFeatures().put(UMLPackage.Literals.ASSOCIATION,
                UMLPackage.Literals.COMPONENT__PACKAGED_ELEMENT);
    }

    /**
     * Returns command to create relationship
     */
    protected ICommand getCreateRelationshipCommand(
            final CreateRelationshipRequest req)
    {
        // The element type decides the path. Only a ComponentRealization request whose source is a
        // Component and whose target is a Classifier gets the custom command.
        EClass eClass = req.getElementType().getEClass();

        if (eClass == UMLPackage.Literals.COMPONENT_REALIZATION
                && req.getSource() instanceof Component
                && req.getTarget() instanceof Classifier) {
            final Component component = (Component) req.getSource();

            return new CreateRelationshipCommand(req) {
                protected EObject doDefaultElementCreation() {
                    // Calling createRealization on the component makes the component own the new
                    // element. Passing null leaves it unnamed.
                    ComponentRealization realization = component
                            .createRealization(null);

                    // The owning component is also set as the abstraction end, so the realization
                    // points back to the component that holds it.
                    realization.setAbstraction(component);
                    return realization;
                }
            };
        }
        // Any other relationship, or a ComponentRealization with a different source or target,
        // falls back to the class behaviour.
        return super.getCreateRelationshipCommand(req);
    }
}
