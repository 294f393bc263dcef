// Stand-in for an AppsFlyer SDK internal that the served 6.12.2 lacks: doing nothing.
package com.appsflyer.internal;

public class AFi1kSDK {
    public static void b(AFi1kSDK owner, AFi1pSDK task, Runnable action) {}
}
