// Stand-in for an IronSource web-view JS bridge internal (the SDK is not served): the web view it runs scripts in.
package com.ironsource;

import android.webkit.WebView;

public class ld_2 {
    public final WebView c;

    public ld_2(WebView webView) {
        this.c = webView;
    }
}
