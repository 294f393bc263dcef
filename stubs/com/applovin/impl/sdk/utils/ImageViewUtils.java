// Stand-in for AppLovin's ImageViewUtils (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void f(com.applovin.impl.sdk.m_2 sdk, String url, android.widget.ImageView view, android.net.Uri uri) {}
}
