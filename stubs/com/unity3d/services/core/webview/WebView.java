// Stand-in for Unity Ads' WebView (the SDK is not served): called members only, doing nothing.
package com.unity3d.services.core.webview;

public class WebView {
    public static void a(WebView view, String script, android.webkit.ValueCallback<String> callback) {}
}
