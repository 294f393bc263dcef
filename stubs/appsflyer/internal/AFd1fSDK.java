// Stand-in for an AppsFlyer SDK internal of the version the code was built with (the served 6.12.2 has none with these members): doing nothing.
package appsflyer.internal;

public class AFd1fSDK {
    public static void b(AFd1fSDK owner, Throwable error, String message) {}
}
