/*
 * Message type with one field, batch_, whose l method gives the same kinds of answers as the other
 * message classes here. It uses BatchBuilder as its builder and keeps a parser that is created on
 * first request and then cached.
 */
package ads.proto;

public final class BatchMessage extends ed.a0_2 {
   public static final BatchMessage defaultInstance = new BatchMessage();
   public static volatile ed.z_2 PARSER;
   public ed.e0_2 batch_;

   static {
      ed.a0_2.x(BatchMessage.class, defaultInstance);
   }

   public BatchMessage() {
      // batch_ starts as ed.c1_2.d, so an instance that has never been set holds that value rather
      // than null.
      this.batch_ = ed.c1_2.d;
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
         // BatchEntry.class follows batch_ in the same array, passed alongside the field name.
         Object[] fields = new Object[]{"batch_", BatchEntry.class};
         return new ed.d1_2(defaultInstance, "", fields);
      case 3:
         return new BatchMessage();
      case 4:
         return new BatchBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      case 6:
         ed.z_2 parser = PARSER;
         if (parser == null) {
            synchronized(BatchMessage.class) {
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
