package com.ibm.xtools.uml.type.internal.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralNull;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Utility for primitive types.
 */
public class PrimitiveTypeUtil {

   /**
    * Determine if the given type is a primitive boolean.
    * 
    * @param type
    *           - the type
    * @return - true if the type is a primitive boolean.
    */
   public static boolean isPrimitiveBoolean(Type type) {

      // Name matching is by substring after lower-casing, so "bool", "MyBoolean" or "boolean" all
      // qualify; the exact "Boolean" test is just a fast path.
      if (type instanceof PrimitiveType && type.getName() != null) {
         String typeName = type.getName();

         if ("Boolean".equals(typeName)) { //$NON-NLS-1$
            return true;
         }

         typeName = typeName.toLowerCase();

         if (-1 != typeName.indexOf("bool")) { //$NON-NLS-1$
            return true;
         }

      }

      return false;
   }

   /**
    * Determine if the given type is a primitive integer.
    * 
    * @param type
    *           - the type
    * @return - true if the type is a primitive integer
    */
   public static boolean isPrimitiveInteger(Type type) {

      if (type instanceof PrimitiveType && type.getName() != null) {
         String typeName = type.getName();

         if ("Integer".equals(typeName)) { //$NON-NLS-1$
            return true;
         }

         typeName = typeName.toLowerCase();

         // Substring matching means any name containing "int", such as "Point" or "uint", also
         // counts as an integer.
         if (-1 != typeName.indexOf("int")) { //$NON-NLS-1$
            return true;
         } else if (-1 != typeName.indexOf("long")) { //$NON-NLS-1$
            return true;
         } else if (-1 != typeName.indexOf("short")) { //$NON-NLS-1$
            return true;
         }

      }

      return false;
   }

   /**
    * Determine if the given type is a primitive string.
    * 
    * @param type
    *           - the type
    * @return - true if the type is a primitive string
    */
   public static boolean isPrimitiveString(Type type) {

      if (type instanceof PrimitiveType && type.getName() != null) {
         String typeName = type.getName();

         if ("String".equals(type.getName())) { //$NON-NLS-1$
            return true;
         }

         typeName = typeName.toLowerCase();

         if (-1 != typeName.indexOf("string")) { //$NON-NLS-1$
            return true;
         }

      }

      return false;
   }

   /**
    * Determine if the given type is a primitive UnlimitedNatural.
    * 
    * @param type
    *           - the type
    * @return - true if the type is a primitive UnlimitedNatural
    */
   public static boolean isPrimitiveUnlimitedNatural(Type type) {

      if (type instanceof PrimitiveType && type.getName() != null) {

         // Only the exact, case-sensitive name matches, unlike the other checks.
         if ("UnlimitedNatural".equals(type.getName())) { //$NON-NLS-1$
            return true;
         }

      }

      return false;
   }

   /**
    * stringToValueSpecification
    * 
    * Given a String 'valueString', a ValueSpecification that matches it is created or found.
    * 
    * @param valueString
    * @param parameter
    * @return ValueSpecification
    */
   public static ValueSpecification stringToValueSpecification(final String valueString,
         final Parameter parameter) {

      // The adapter lets one conversion routine serve both parameters and properties.
      IDefaultValueCreator creator = new IDefaultValueCreator() {

         public Type getType() {
            return parameter.getType();
         }

         public ValueSpecification createDefaultValue(EClass type) {
            return parameter.createDefaultValue(null, null, type);
         }

         public ValueSpecification getDefaultValue() {
            return parameter.getDefaultValue();
         }
      };

      return stringToValueSpecification(valueString, creator);
   }

   /**
    * stringToValueSpecification
    * 
    * Given a String 'valueString', a ValueSpecification that matches it is created or found.
    * 
    * @param valueString
    * @param property
    * @return ValueSpecification
    */
   public static ValueSpecification stringToValueSpecification(final String valueString,
         final Property property) {

      IDefaultValueCreator creator = new IDefaultValueCreator() {

         public Type getType() {
            return property.getType();
         }

         public ValueSpecification createDefaultValue(EClass type) {
            return property.createDefaultValue(null, null, type);
         }

         public ValueSpecification getDefaultValue() {
            return property.getDefaultValue();
         }
      };

      return stringToValueSpecification(valueString, creator);
   }

   /**
    * stringToValueSpecification
    * 
    * Given a String 'valueString', a ValueSpecification that matches it is created or found.
    * 
    * @param valueString
    * @return ValueSpecification
    */
   private static ValueSpecification stringToValueSpecification(String valueString,
         IDefaultValueCreator creator) {

      // Null, empty or whitespace-only input yields null and leaves the owner's default untouched.
      if (valueString == null || valueString.trim().length() == 0) {
         return null;
      }

      valueString = valueString.trim();
      Type type = null;
      ValueSpecification currentDefault = null;
      boolean boolValue;
      int integerValue;

      // An existing default of the matching kind is reused and updated in place; otherwise a new
      // one is created through the owner.
      currentDefault = creator.getDefaultValue();
      type = creator.getType();

      // BOOLEAN
      if (Boolean.TRUE.toString().equalsIgnoreCase(valueString)
            || Boolean.FALSE.toString().equalsIgnoreCase(valueString)) {
         // This is a boolean:
         boolValue = Boolean.valueOf(valueString).booleanValue();

         // Case-insensitive, so "TRUE" or "False" are accepted.
         if (currentDefault instanceof LiteralBoolean) {
            ((LiteralBoolean) currentDefault).setValue(boolValue);
            return currentDefault;
         }

         ValueSpecification boolValueSpec = creator
               .createDefaultValue(UMLPackage.Literals.LITERAL_BOOLEAN);

         // If creation does not return a LiteralBoolean, control falls through to the later
         // checks, which then treat the text as a possible string.
         if (boolValueSpec instanceof LiteralBoolean) {
            ((LiteralBoolean) boolValueSpec).setValue(boolValue);
            return boolValueSpec;
         }
      }

      // NULL
      if (valueString.equals("null")) { //$NON-NLS-1$
         if (currentDefault instanceof LiteralNull) {
            return currentDefault;
         }

         return creator
               .createDefaultValue(UMLPackage.Literals.LITERAL_NULL);
      }

      // STRING
      if (valueString.startsWith("\"") && valueString.endsWith("\"") && valueString.length() >= 2) { //$NON-NLS-1$ //$NON-NLS-2$ 
         String characters = valueString.substring(1, valueString.length() - 1);
         ValueSpecification stringValueSpec = null;

         if (currentDefault instanceof LiteralString) {
            stringValueSpec = currentDefault;
         } else {
            stringValueSpec = creator.createDefaultValue(UMLPackage.Literals.LITERAL_STRING);
         }

         if (stringValueSpec instanceof LiteralString) {
            ((LiteralString) stringValueSpec).setValue(characters);
            return stringValueSpec;
         }
      }

      // INTEGER/UNLIMITEDNATURAL
      try {
         ValueSpecification integerValueSpec = null;
         // Values outside the int range, decimals and the unlimited "*" throw
         // NumberFormatException and go to the string branch.
         integerValue = Integer.parseInt(valueString);

         // Unlimited natural wins when the type says so, or when the current default is already
         // one and the type is not an integer type.
         if (isPrimitiveUnlimitedNatural(type)
               || (!isPrimitiveInteger(type) && currentDefault instanceof LiteralUnlimitedNatural)) {
            // UNLIMITED NATURAL
            if (currentDefault instanceof LiteralUnlimitedNatural) {
               integerValueSpec = currentDefault;
            } else {
               integerValueSpec = creator
                     .createDefaultValue(UMLPackage.Literals.LITERAL_UNLIMITED_NATURAL);
            }

            if (integerValueSpec instanceof LiteralUnlimitedNatural) {
               ((LiteralUnlimitedNatural) integerValueSpec).setValue(integerValue);
               return integerValueSpec;
            }
         }

         // INTEGER

         if (currentDefault instanceof LiteralInteger) {
            integerValueSpec = currentDefault;
         } else {
            integerValueSpec = creator.createDefaultValue(UMLPackage.Literals.LITERAL_INTEGER);
         }

         // Unlike the other branches, whatever creation returned is passed back even when it is
         // not a LiteralInteger.
         if (integerValueSpec instanceof LiteralInteger) {
            ((LiteralInteger) integerValueSpec).setValue(integerValue);
         }
         return integerValueSpec;

      } catch (NumberFormatException nfe) {
         // Not null, not a boolean, not an integer or
         // unlimited natural -> must be a string
         if (isPrimitiveString(type)) {
            ValueSpecification stringValueSpec = null;

            if (currentDefault instanceof LiteralString) {
               stringValueSpec = currentDefault;
            } else {
               stringValueSpec = creator.createDefaultValue(UMLPackage.Literals.LITERAL_STRING);
            }

            if (stringValueSpec instanceof LiteralString) {
               ((LiteralString) stringValueSpec).setValue(valueString);
               return stringValueSpec;
            }
         }
      }

      // No match
      return null;
   }

   /**
    * Helper interface for creating default values.
    * 
    */
   private interface IDefaultValueCreator {

      /**
       * getType
       * 
       * Access the type of the owner element of the value specification.
       * 
       * @return Type
       */
      public Type getType();

      /**
       * getDefaultValue
       * 
       * Access the default value of the owner element of the value specification.
       * 
       * @return ValueSpecification
       */
      public ValueSpecification getDefaultValue();

      /**
       * createDefaultValue
       * 
       * Create a default value of the owner element of the value specification.
       * 
       * @return ValueSpecification
       */
      public ValueSpecification createDefaultValue(EClass type);

   }
}
