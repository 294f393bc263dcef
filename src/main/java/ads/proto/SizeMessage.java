/*
 * Message type holding two int fields, width_ and height_, both zero in a new instance. Its l
 * method returns the byte 1, a field table naming both fields, new instances, a SizeBuilder, the
 * default instance or a cached parser.
 */
package ads.proto;

public final class SizeMessage extends ed.a0_2 {
   public static final SizeMessage defaultInstance = new SizeMessage();
   public static volatile ed.z_2 PARSER;
   public int width_;
   public int height_;

   static {
      ed.a0_2.x(SizeMessage.class, defaultInstance);
   }

   public SizeMessage() {
   }

   // The runtime passes an operation index; each case answers one request.
   @Override
   public final Object l(int i) {
      if (i == 0) {
         throw null;
      }
      switch(i - 1) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"width_", "height_"};
         return new ed.d1_2(defaultInstance, "", fields);
      case 3:
         return new SizeMessage();
      case 4:
         return new SizeBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      case 6:
         ed.z_2 parser = PARSER;
         if (parser == null) {
            // Locking on SizeMessage.class serialises the first creation of the parser, and later
            // calls return the cached PARSER without taking the lock.
            synchronized(SizeMessage.class) {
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
