/*
 * Groups static one-line pass-throughs to platform calls: job constraints, notification channels,
 * WebView and its settings, colour spaces and bitmap decode options, accessibility node queries,
 * thread-local creation and broadcast receiver registration. Each method hands its arguments
 * straight to one platform call and returns that call's result, if it has one. The class holds no
 * state, so its methods can be called in any order. The notification-channel helpers share fixed
 * channel IDs, and the decode-option helpers read or reset fields of a BitmapFactory.Options
 * object that the caller owns.
 */
package app.accessibility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch2.StreamVolumeReceiver;

import receivers.SystemEventReceiver;

import threads.InitialValueSupplier;

public abstract class MiscApiHelper {
    /**
     * With true, the scheduler holds the job back while the battery is low.
     */
    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH; the ID is fixed, so
     * getAvailabilityChannel finds this channel once it has been registered with the manager.
     */
    public static NotificationChannel createAvailabilityChannel(String str) {
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static CharSequence getChannelName(NotificationChannel notificationChannel) {
        return notificationChannel.getName();
    }

    /**
     * Importance 3 is IMPORTANCE_DEFAULT; every call uses the same ID and differs only in the
     * display name.
     */
    public static NotificationChannel createDownloadChannel(String str) {
        return new NotificationChannel("DownloadChannel", str, 3);
    }

    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    public static void createThreadLocalInitializer(InitialValueSupplier supplier) {
        ThreadLocal.withInitial(supplier);
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static boolean isWideGamut(ColorSpace colorSpace) {
        return colorSpace.isWideGamut();
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    /**
     * Returns null when no channel with this ID exists yet.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static boolean isShowingHintText(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isShowingHintText();
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static ColorSpace.Named getDisplayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace.Named getSrgbColorSpace() {
        return ColorSpace.Named.SRGB;
    }

    public static void setSafeBrowsingEnabled(WebSettings webSettings, boolean z) {
        webSettings.setSafeBrowsingEnabled(z);
    }

    public static void setChannelName(NotificationChannel notificationChannel, String str) {
        notificationChannel.setName(str);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    /**
     * BitmapFactory writes outColorSpace and outConfig during a decode, and they keep that value
     * until the next decode or a clear helper overwrites them.
     */
    public static ColorSpace getOutColorSpace(BitmapFactory.Options options) {
        return options.outColorSpace;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static Bitmap.Config getOutConfig(BitmapFactory.Options options) {
        return options.outConfig;
    }

    public static boolean isSafeBrowsingEnabled(WebSettings webSettings) {
        return webSettings.getSafeBrowsingEnabled();
    }

    /**
     * Resolves a name, such as the SRGB or DISPLAY_P3 values returned above, to a ColorSpace that
     * can be passed to setPreferredColorSpace.
     */
    public static ColorSpace getColorSpaceByName(ColorSpace.Named named) {
        return ColorSpace.get(named);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getMoveWindowAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    /**
     * The supplier runs lazily on each thread's first get(), so every thread sees its own value.
     */
    public static ThreadLocal createThreadLocal(InitialValueSupplier supplier) {
        return ThreadLocal.withInitial(supplier);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    /**
     * Flag 2 is Context.RECEIVER_EXPORTED, which lets broadcasts sent by other apps reach this
     * receiver.
     */
    public static void registerExportedReceiver(Context context, StreamVolumeReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }

    /**
     * Uses the same exported flag as registerExportedReceiver, for the other receiver type.
     */
    public static void registerExportedBroadcastReceiver(Context context, SystemEventReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }
}
