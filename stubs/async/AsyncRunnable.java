// Stand-in for Material's bottom-sheet settle runnable (kind 9) under another name: the step ran, so the next one may be posted.
package async;

import billing.SheetStateCallback;

public final class AsyncRunnable implements Runnable {
    private final SheetStateCallback target;

    public AsyncRunnable(SheetStateCallback target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        target.postPending = false;
    }
}
