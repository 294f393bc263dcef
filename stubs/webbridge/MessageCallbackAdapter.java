// Stand-in for androidx.webkit's framework adapter of WebMessagePort.WebMessageCallback (webkit is not served).
package webbridge;

import android.webkit.WebMessagePort;

public abstract class MessageCallbackAdapter extends WebMessagePort.WebMessageCallback {
}
