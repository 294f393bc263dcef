// Stand-in for the SDK's system-event BroadcastReceiver that MiscApiHelper registers; only its receiver type is used.
package receivers;

import android.content.BroadcastReceiver;

public abstract class SystemEventReceiver extends BroadcastReceiver {
}
