/*
 * Collects static pass-throughs for WebView messaging and visual-state callbacks, web resource
 * errors, web settings, text appearance, media metadata sources, system services, permissions and
 * accessibility actions. The messaging helpers work together: createMessageChannel yields ports,
 * createWebMessage bundles text with ports, postWebMessage sends the message to the page, and the
 * port helpers post, receive and close. Nothing is cached here, so every call goes straight to the
 * platform.
 */
package app.accessibility;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import android.media.MediaDataSource;

import webbridge.MessageCallbackAdapter;
import webbridge.VisualStateCallbackAdapter;

public abstract class WebApiHelper {
    /**
     * A closed port cannot send or receive any more messages.
     */
    public static void closePort(WebMessagePort webMessagePort) {
        webMessagePort.close();
    }

    public static void postMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
        webMessagePort.postMessage(webMessage);
    }

    public static void setMessageCallback(WebMessagePort webMessagePort, MessageCallbackAdapter callback) {
        webMessagePort.setWebMessageCallback(callback);
    }

    /**
     * Callbacks arrive on the handler's thread instead of the default one.
     */
    public static void setMessageCallbackWithHandler(WebMessagePort webMessagePort, MessageCallbackAdapter callback, Handler handler) {
        webMessagePort.setWebMessageCallback(callback, handler);
    }

    /**
     * Throws ClassCastException when obj is not a WebResourceError.
     */
    public static WebResourceError castToWebResourceError(Object obj) {
        return (WebResourceError) obj;
    }

    public static int getErrorCode(WebResourceError webResourceError) {
        return webResourceError.getErrorCode();
    }

    public static CharSequence getErrorDescription(WebResourceError webResourceError) {
        return webResourceError.getDescription();
    }

    /**
     * The ports passed here travel to the receiver with the message; the array may be null when no
     * ports are sent.
     */
    public static WebMessage createWebMessage(String str, WebMessagePort[] webMessagePortArr) {
        return new WebMessage(str, webMessagePortArr);
    }

    public static String getMessageData(WebMessage webMessage) {
        return webMessage.getData();
    }

    public static WebMessagePort[] getMessagePorts(WebMessage webMessage) {
        return webMessage.getPorts();
    }

    public static WebMessagePort castToWebMessagePort(Object obj) {
        return (WebMessagePort) obj;
    }

    /**
     * Returns two connected ports: a message posted on one is delivered to the other.
     */
    public static WebMessagePort[] createMessageChannel(WebView webView) {
        return webView.createWebMessageChannel();
    }

    /**
     * The callback receives request ID j once the content present at this call has been drawn.
     */
    public static void postVisualStateCallback(WebView webView, long j, VisualStateCallbackAdapter callback) {
        webView.postVisualStateCallback(j, callback);
    }

    /**
     * uri names the target origin that the message may be delivered to.
     */
    public static void postWebMessage(WebView webView, WebMessage webMessage, Uri uri) {
        webView.postWebMessage(webMessage, uri);
    }

    public static void setTextAppearance(TextView textView, int i) {
        textView.setTextAppearance(i);
    }

    public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaSource) {
        mediaMetadataRetriever.setDataSource(mediaSource);
    }

    public static void setOffscreenPreRaster(WebSettings webSettings, boolean z) {
        webSettings.setOffscreenPreRaster(z);
    }

    public static Object getSystemServiceByClass(Context context, Class cls) {
        return context.getSystemService(cls);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollRightAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT;
    }

    public static void noOp() {
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int checkSelfPermission(Context context, String str) {
        return context.checkSelfPermission(str);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getContextClickAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK;
    }

    /**
     * This is zero on release builds and non-zero only on preview builds.
     */
    public static int getPreviewSdkInt() {
        return Build.VERSION.PREVIEW_SDK_INT;
    }

    public static boolean getOffscreenPreRaster(WebSettings webSettings) {
        return webSettings.getOffscreenPreRaster();
    }
}
