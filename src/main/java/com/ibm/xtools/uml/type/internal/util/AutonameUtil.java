package com.ibm.xtools.uml.type.internal.util;

import com.ibm.xtools.uml.msl.internal.operations.NamedElementOperations;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;

/**
 * Provides methods for automatically generating names to UML model elements
 */
public class AutonameUtil {

   /**
    * Autonames a given element with a name that is not used by any element of the containment
    * list.
    * 
    * @param containmentList
    *           the containmentList
    * @param newElement
    *           the new element
    * @param autonamePrefix
    *           the autoname prefix
    * @param tryPrefixOnly
    *           tells me if I should try prefix only
    */
   public static void autoname(List containmentList, EObject newElement, String autonamePrefix,
         boolean tryPrefixOnly) {
      // The name is computed before it is set, so the new element never compares against its own
      // name unless it is already in the containment list.
      String newName = getAutoname(containmentList, newElement, autonamePrefix, tryPrefixOnly);
      EMFCoreUtil.setName(newElement, newName);
   }

   /**
    * Gets the autoname.
    * 
    * @param containmentList
    *           the containment list
    * @param newElement
    *           the new element
    * @param autonamePrefix
    *           the autoname prefix
    * @param tryPrefixOnly
    *           the try prefix only
    * 
    * @return the autoname
    */
   private static String getAutoname(List containmentList, EObject newElement,
         String autonamePrefix, boolean tryPrefixOnly) {

      String prefixString = autonamePrefix;
      // Only restricted elements get a converted prefix; a null element keeps the prefix as given.
      if (newElement != null && NamedElementOperations.isElementNameRestricted(newElement)) {
         prefixString = NamedElementOperations.convertToRestrictedName(prefixString);
      }

      // Numbering starts at 1, so with tryPrefixOnly false the first candidate is "Class1" for
      // prefix "Class".
      return getAutonameRecursive(containmentList, newElement, prefixString, 1, tryPrefixOnly);

   }

   /**
    * Get a name for the 'newElement' which is not currently used in 'containmentList'.
    * 
    * @param containmentList
    *           the list of elements already in this name space
    * @param newElement
    *           the element that is to be named
    * @param autonamePrefix
    *           the base name.
    * @param postfix
    *           the seed for the number to append to the name
    * @param tryPrefixOnly
    *           if true, try the prefix before applying any postfix.
    */
   private static String getAutonameRecursive(
         List containmentList,
         EObject newElement,
         String autonamePrefix, int postfix, boolean tryPrefixOnly) {

      String proposedName;

      if (tryPrefixOnly) {
         proposedName = autonamePrefix;
      } else {
         proposedName = appendUnderscore(autonamePrefix) + postfix;
      }

      boolean found = false;
      for (int i = 0; i < containmentList.size(); i++) {
         // Every element in the list is cast to EObject and its name is compared with equals, so a
         // null name from getName would throw here.
         String name = EObjectUtil.getName((EObject) containmentList.get(i));
         if (name.equals(proposedName)) {
            /*
             * The autoname is a duplicate name: continue looking for a unique name
             */
            found = true;
         }
      }

      if (!found) {
         return proposedName;
      }

      // One recursion per taken name; with "Class1".."Class3" taken, this reaches "Class4" after
      // four calls. Later attempts always append the number.
      return getAutonameRecursive(containmentList, newElement, autonamePrefix, postfix + 1, false);

   }

   /**
    * Append underscore.
    * 
    * @param autoname
    *           the autoname
    * 
    * @return the autoname
    */
   private static String appendUnderscore(String autoname) {
      int len = autoname.length();
      // Single-character prefixes never get the underscore, so "A" ending in a digit is impossible
      // here; "V2" becomes "V2_" so postfix 1 yields "V2_1" instead of "V21".
      if (len > 1) {
         char lastChar = autoname.charAt(len - 1);
         if (Character.isDigit(lastChar)) {
            autoname += '_';
         }
      }
      return autoname;
   }

   /**
    * Generate the UML style name with the first letter in lower case
    * 
    * @param namePrefix
    *           name prefix
    * @return UML style name with first letter in lower case
    */
   public static String generateLowercaseUMLStyleName(String namePrefix) {
      String szNewName = ""; //$NON-NLS-1$

      // Null or empty input returns the empty string; e.g. "MyClass" becomes "myClass".
      if (namePrefix != null && namePrefix.length() > 0) {
         szNewName = namePrefix.substring(0, 1).toLowerCase()
               + namePrefix.substring(1, namePrefix.length());
      }

      return szNewName;
   }
}
