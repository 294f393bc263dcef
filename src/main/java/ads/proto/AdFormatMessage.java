/*
 * Message type holding a single int field, adFormat_, and registering its default instance with
 * ed.a0_2.x when the class loads. Its l method answers seven indexed requests, among them a
 * field-name table, fresh instances, a SharedBuilder, the default instance and a parser that is
 * created once.
 */
package ads.proto;

public final class AdFormatMessage extends ed.a0_2 {
   public static final AdFormatMessage defaultInstance = new AdFormatMessage();
   public static volatile ed.z_2 PARSER;
   public int adFormat_;

   static {
      ed.a0_2.x(AdFormatMessage.class, defaultInstance);
   }

   public AdFormatMessage() {
   }

   // The runtime passes an operation index; each case answers one request.
   @Override
   public final Object l(int i) {
      if (i == 0) {
         throw null;
      }
      // Index 1 lands on case 0 after the shift, while negative values and values above 7 fall to
      // default and throw UnsupportedOperationException.
      switch(i - 1) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"adFormat_"};
         return new ed.d1_2(defaultInstance, "", fields);
      case 3:
         return new AdFormatMessage();
      case 4:
         return new SharedBuilder(3, 0);
      case 5:
         return defaultInstance;
      case 6:
         ed.z_2 parser = PARSER;
         if (parser == null) {
            synchronized(AdFormatMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new ed.z_2();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

}
