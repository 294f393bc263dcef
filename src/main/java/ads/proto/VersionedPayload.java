/*
 * Message type with an int version_ and a content_ field that each new instance sets to ed.k_2.b.
 * Its l method answers indexed requests, creates SharedBuilder(7) as its builder and caches a
 * single parser in PARSER.
 */
package ads.proto;

public final class VersionedPayload extends ed.a0_2 {
   public static final VersionedPayload defaultInstance = new VersionedPayload();
   public static volatile ed.z_2 PARSER;
   public int version_;
   public ed.j_2 content_;

   static {
      ed.a0_2.x(VersionedPayload.class, defaultInstance);
   }

   public VersionedPayload() {
      // content_ is set to ed.k_2.b here because, unlike the int version_, it has no zero default
      // and would otherwise start as null.
      content_ = ed.k_2.b;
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
         Object[] fields = new Object[]{"version_", "content_"};
         return new ed.d1_2(defaultInstance, "", fields);
      case 3:
         return new VersionedPayload();
      case 4:
         return new SharedBuilder(7);
      case 5:
         return defaultInstance;
      case 6:
         // A local copy limits the volatile PARSER to one read when the parser is already set.
         ed.z_2 parser = PARSER;
         if (parser == null) {
            synchronized(VersionedPayload.class) {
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
