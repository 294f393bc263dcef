/*
 * Builder whose only constructor hands the given default instance straight to its ed.y_2
 * superclass.
 */
package ads.proto;

public final class AdEventBuilder extends ed.y_2 {
   public AdEventBuilder(ed.a0_2 defaultInstance) {
      super(defaultInstance);
   }
}
