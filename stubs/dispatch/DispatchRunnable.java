// Stand-in for two library runnables under one name (not served): kind 14 is Firebase Messaging's topic-queue sync (the queue written back to its preferences), kind 9 a side sheet's settle step.
package dispatch;

import android.content.SharedPreferences;

import billing.OperationQueue;
import billing.SheetStateCallback;

public final class DispatchRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            OperationQueue queue = (OperationQueue) target;
            StringBuilder serialized = new StringBuilder();
            synchronized (queue.operationQueue) {
                for (Object operation : queue.operationQueue) {
                    serialized.append(operation).append((String) queue.separator);
                }
            }
            ((SharedPreferences) queue.storage).edit().putString((String) queue.prefsKey, serialized.toString()).commit();
        } else {
            ((SheetStateCallback) target).postPending = false;
        }
    }
}
