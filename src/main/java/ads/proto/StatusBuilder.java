/*
 * Builder whose only constructor passes the given default instance on to ed.y_2.
 */
package ads.proto;

public final class StatusBuilder extends ed.y_2 {
   public StatusBuilder(ed.a0_2 defaultInstance) {
      super(defaultInstance);
   }
}
