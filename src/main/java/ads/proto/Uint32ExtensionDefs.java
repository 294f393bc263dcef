/*
 * Builds one static extension descriptor at class load from the STRING and UINT32 constants, with
 * Integer 0 as its default value.
 */
package ads.proto;

public abstract class Uint32ExtensionDefs {
   public static final ed.q0_2 uint32Extension;

   static {
      ed.y1_2 stringType = ed.c2_2.STRING;
      ed.c2_2 uint32Type = ed.c2_2.UINT32;
      Integer defaultValue = Integer.valueOf(0);
      uint32Extension = new ed.q0_2(stringType, uint32Type, defaultValue);
   }
}
