/*
 * Builder whose only constructor forwards the given default instance to ed.y_2.
 */
package ads.proto;

public final class ConfigBuilder extends ed.y_2 {
   public ConfigBuilder(ed.a0_2 defaultInstance) {
      super(defaultInstance);
   }
}
