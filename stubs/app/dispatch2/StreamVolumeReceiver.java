// Stand-in for the SDK's volume-change BroadcastReceiver that MiscApiHelper registers; only its receiver type is used.
package app.dispatch2;

import android.content.BroadcastReceiver;

public abstract class StreamVolumeReceiver extends BroadcastReceiver {
}
