// Stand-in for an AppsFlyer SDK internal of the version the code was built with (the served 6.12.2 has none with these members): doing nothing.
package appsflyer.internal;

public class AFb1vSDK {
    public static void a(AFb1vSDK owner, android.content.Context context, android.content.Intent intent) {}
}
