// Stand-in for androidx.webkit's adapter of WebView.VisualStateCallback (webkit is not served).
package webbridge;

import android.webkit.WebView;

public abstract class VisualStateCallbackAdapter extends WebView.VisualStateCallback {
}
