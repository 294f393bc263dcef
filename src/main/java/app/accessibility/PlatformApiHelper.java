/*
 * Wraps newer platform calls as static one-liners: ImageDecoder sources and decode settings,
 * WebView tracing, class loader, looper and data-directory suffix, accessibility headings and
 * actions, and job constraints. Each method forwards to one platform call and holds no state. The
 * ImageDecoder setters are meant for the decoder passed to a header-decoded callback, the only
 * point at which the platform accepts them.
 */
package app.accessibility;

import android.app.job.JobInfo;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.os.Looper;
import android.util.Size;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import decoding.PartialImageHandler;

public abstract class PlatformApiHelper {
    public static ImageDecoder.Source createImageSource(ByteBuffer byteBuffer) {
        return ImageDecoder.createSource(byteBuffer);
    }

    public static void setHeading(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setHeading(z);
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * Writes the collected trace to outputStream, running the writes on executor, and returns
     * false if tracing was not running.
     */
    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    /**
     * Decoded output is scaled to width i and height i2.
     */
    public static void setTargetSize(ImageDecoder imageDecoder, int i, int i2) {
        imageDecoder.setTargetSize(i, i2);
    }

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    /**
     * Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE, which gives a hardware bitmap whose pixels
     * cannot be read or changed from software.
     */
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static ColorSpace getImageColorSpace(ImageDecoder.ImageInfo imageInfo) {
        return imageInfo.getColorSpace();
    }

    /**
     * Policy 0 is MEMORY_POLICY_LOW_RAM, which lets the decoder pick a smaller pixel format to
     * save memory.
     */
    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setTargetColorSpace(ImageDecoder imageDecoder, ColorSpace colorSpace) {
        imageDecoder.setTargetColorSpace(colorSpace);
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getHideTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    /**
     * Allocator 1 is ALLOCATOR_SOFTWARE, so the pixels live in ordinary memory; compare
     * setHardwareAllocator.
     */
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static Size getImageSize(ImageDecoder.ImageInfo imageInfo) {
        return imageInfo.getSize();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    /**
     * The handler is told when the data ends early or is malformed, and it decides whether the
     * partial image is kept.
     */
    public static void setPartialImageListener(ImageDecoder imageDecoder, PartialImageHandler handler) {
        imageDecoder.setOnPartialImageListener(handler);
    }

    /**
     * Must run before any WebView is created in the process; the suffix keeps this process's
     * WebView data directory separate.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }

    /**
     * Throws ClassCastException when obj is not an ImageDecoder.Source.
     */
    public static void checkImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static ImageDecoder.Source castToImageSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }
}
