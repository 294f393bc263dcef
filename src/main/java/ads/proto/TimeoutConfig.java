/*
 * Message type with two int timeout fields, loadTimeoutMs_ and showTimeoutMs_, and no declared
 * constructor, so new instances start with both fields at zero.
 */
package ads.proto;

public final class TimeoutConfig extends ed.a0_2 {
   public static final TimeoutConfig defaultInstance = new TimeoutConfig();
   public static volatile ed.z_2 PARSER;
   public int loadTimeoutMs_;
   public int showTimeoutMs_;

   static {
      ed.a0_2.x(TimeoutConfig.class, defaultInstance);
   }

   // The runtime passes an operation index; each case answers one request.
   @Override
   public final Object l(int i) {
      if (i == 0) {
         throw null;
      }
      // Index 1 becomes case 0, and indexes past 7 or below 0 reach default and throw.
      switch(i - 1) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"loadTimeoutMs_", "showTimeoutMs_"};
         return new ed.d1_2(defaultInstance, "", fields);
      case 3:
         return new TimeoutConfig();
      case 4:
         // Unlike SizeMessage, this class has no builder class of its own and instead returns a
         // SharedBuilder made with the arguments 5 and null.
         return new SharedBuilder(5, null);
      case 5:
         return defaultInstance;
      case 6:
         ed.z_2 parser = PARSER;
         if (parser == null) {
            synchronized(TimeoutConfig.class) {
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
