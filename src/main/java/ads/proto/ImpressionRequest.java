/*
 * Message type whose l method returns a field-name table, new instances, an
 * ImpressionRequestBuilder over the default instance, the default itself, or a parser built at
 * most once. The default instance is created and registered with ed.a0_2.x during class
 * initialisation, before any call to l can return it.
 */
package ads.proto;

public final class ImpressionRequest extends ed.a0_2 {
   public static final ImpressionRequest defaultInstance = new ImpressionRequest();
   public static volatile ed.z_2 PARSER;

   static {
      ed.a0_2.x(ImpressionRequest.class, defaultInstance);
   }

   public ImpressionRequest() {
      ed.j_2 defaultContent = ed.k_2.b;
   }

   // The runtime passes an operation index; each case answers one request.
   @Override
   public final Object l(int i) {
      if (i == 0) {
         throw null;
      }
      // After the shift, request indexes 1 to 7 select cases 0 to 6, and any other shifted value
      // throws UnsupportedOperationException.
      switch(i - 1) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"bitField0_", "sessionCounters_", "staticDeviceInfo_", "dynamicDeviceInfo_", "campaignState_", "impressionOpportunityId_", "placementId_", "requestImpressionConfiguration_", "scarSignal_", "", "", "adRequestType_", "bannerSize_"};
         return new ed.d1_2(defaultInstance, "", fields);
      case 3:
         return new ImpressionRequest();
      case 4:
         // Each builder request gets a new ImpressionRequestBuilder seeded with the shared default
         // instance.
         return new ImpressionRequestBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      case 6:
         ed.z_2 parser = PARSER;
         if (parser == null) {
            synchronized(ImpressionRequest.class) {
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
