/*
 * Builds one static extension descriptor at class load from two STRING type constants and a
 * default string value.
 */
package ads.proto;

public abstract class StringExtensionDefs {
   public static final ed.q0_2 stringExtension;

   static {
      ed.y1_2 stringType = ed.c2_2.STRING;
      ed.y1_2 valueType = ed.c2_2.STRING;
      String defaultValue = "";
      stringExtension = new ed.q0_2(stringType, valueType, defaultValue);
   }
}
