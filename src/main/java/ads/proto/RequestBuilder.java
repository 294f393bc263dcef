/*
 * Builder whose only constructor hands the given default instance to ed.y_2.
 */
package ads.proto;

public final class RequestBuilder extends ed.y_2 {
   public RequestBuilder(ed.a0_2 defaultInstance) {
      super(defaultInstance);
   }
}
