/*
 * Builder whose only constructor passes the given default instance to ed.y_2.
 */
package ads.proto;

public final class ImpressionRequestBuilder extends ed.y_2 {
   public ImpressionRequestBuilder(ed.a0_2 defaultInstance) {
      super(defaultInstance);
   }
}
