// Stands for Remote Config's RemoteConfigComponent (minified): a = the default instance.
package sc;

public class d_2 {
    private final a_2 instance = new a_2();

    public a_2 a() {
        return instance;
    }
}
