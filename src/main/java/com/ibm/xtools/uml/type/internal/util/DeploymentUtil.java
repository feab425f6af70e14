package com.ibm.xtools.uml.type.internal.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DeployedArtifact;
import org.eclipse.uml2.uml.Deployment;
import org.eclipse.uml2.uml.DeploymentTarget;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Utility to assist in deployments.
 */
public class DeploymentUtil {

   /**
    * This method resolves the deployment ends for deployment related elements. The deployed
    * artifact end is returned first, the deployment target end second.
    * 
    * @param element1
    *           the first element
    * @param element2
    *           the second element
    * 
    * @return If deployment can be made between these elements then return an ordered list of the
    *         deployment ends.
    */
   public static List<EObject> calculateDeploymentEnds(EObject element1, EObject element2) {

      // An empty list means no deployment is possible; callers get an immutable list in that case.
      if ((element1 == null) || (element2 == null)) {
         return Collections.emptyList();
      }

      List<EObject> deploymentEnds = new ArrayList<EObject>(2);

      // Instance specifications are checked first because an instance specification may itself
      // satisfy the DeployedArtifact or DeploymentTarget checks below; either argument order is
      // accepted and the artifact is always placed first.
      if ((element2 instanceof InstanceSpecification) && (element1 instanceof InstanceSpecification)) {
         if (isInstanceSpecificationOf(element2, UMLPackage.Literals.ARTIFACT)
               && isInstanceSpecificationOf(element1, UMLPackage.Literals.NODE)) {

            deploymentEnds.add(element2);
            deploymentEnds.add(element1);
         } else if (isInstanceSpecificationOf(element2, UMLPackage.Literals.NODE)
               && isInstanceSpecificationOf(element1, UMLPackage.Literals.ARTIFACT)) {

            deploymentEnds.add(element1);
            deploymentEnds.add(element2);
         } else {
            // Only artifact to node instance specification deployments are supported
            return Collections.emptyList();
         }
      } else if ((element2 instanceof DeployedArtifact)
            && (element1 instanceof DeploymentTarget)) {
         // Argument order does not matter; the result is always [artifact end, target end].
         deploymentEnds.add(element2);
         deploymentEnds.add(element1);
      } else if ((element1 instanceof DeployedArtifact)
            && (element2 instanceof DeploymentTarget)) {
         deploymentEnds.add(element1);
         deploymentEnds.add(element2);
      } else {
         // Only deployed artifact to deployment target deployments are supported
         return Collections.emptyList();
      }

      return deploymentEnds;
   }

   /**
    * For a given element, is it an instance specification of the specified type
    * 
    * @param element
    *           the element
    * @param typeToCompare
    *           the type it is to be an instance specification of
    * @return the result
    */
   public static boolean isInstanceSpecificationOf(EObject element, EClass typeToCompare) {

      if (element != null) {
         // The exact-eClass comparison excludes subclasses of InstanceSpecification, so they
         // always return false.
         if (element.eClass() == UMLPackage.Literals.INSTANCE_SPECIFICATION) {
            InstanceSpecification instanceSpec = (InstanceSpecification) element;

            List<Classifier> classifiers = instanceSpec.getClassifiers();

            for (Classifier curClassifier : classifiers) {
               // isSuperTypeOf also matches subtypes, so a classifier whose eClass is a subtype of
               // Node counts as a Node instance.
               if (typeToCompare.isSuperTypeOf(curClassifier.eClass())) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * In a deployment, given an existing end and a replacement end, make the replacement.
    * 
    * @param deployment
    *           the deployment
    * @param newEnd
    *           the new end that this deployment should refer to
    * @param existingEnd
    *           the end that exists
    */
   public static void replaceDeplymentEnd(Deployment deployment, EObject newEnd,
         EObject existingEnd) {

      // Assumes the deployment has at least one source and one target; get(0) throws on an empty
      // list. If the first source is not existingEnd, the first target is taken as the end to
      // replace.
      Element endToReplace = deployment.getSources().get(0);

      if (endToReplace != existingEnd) {
         endToReplace = deployment.getTargets().get(0);
      }

      // Any end other than the location is treated as the supplier (artifact) side.
      if (deployment.getLocation() != endToReplace) {
         // Replace the deployed artifact (supplier) end
         deployment.getSuppliers().add((NamedElement) newEnd);

         // Remove the old suppliers so that only the new end remains
         while (deployment.getSuppliers().size() > 1) {
            // The new end is added before the loop so the list never drops to zero; the loop stops
            // once only newEnd remains. The first supplier other than newEnd goes each time.
            NamedElement el = deployment.getSuppliers().get(
               deployment.getSuppliers().get(0) == newEnd ? 1 : 0);
            deployment.getSuppliers().remove(el);
         }

         deployment.getDeployedArtifacts().add((DeployedArtifact) newEnd);
      } else {
         // Replace the location (client) end
         deployment.getClients().clear();
         // newEnd must be a DeploymentTarget here, and for the supplier branch a NamedElement and
         // DeployedArtifact, or the casts throw ClassCastException.
         deployment.setLocation((DeploymentTarget) newEnd);
      }
   }

}
