/*
 * Builds one static extension descriptor at class load from the STRING and MESSAGE constants, with
 * AdFormatMessage's default instance as its default value.
 */
package ads.proto;

public abstract class AdFormatExtensions {
   public static final ed.q0_2 adFormatExtension;

   static {
      ed.y1_2 stringType = ed.c2_2.STRING;
      ed.a2_2 messageType = ed.c2_2.MESSAGE;
      AdFormatMessage defaultMessage = AdFormatMessage.defaultInstance;
      adFormatExtension = new ed.q0_2(stringType, messageType, defaultMessage);
   }
}
