// Stand-in for Play services' runnable that reports a connection failure on the manager's handler (not served).
package com.google.android.gms.common.api.internal;

import billing.OperationQueue;
import connection.ConnectionStatus;

public final class d0_2 implements Runnable {
    private final OperationQueue listener;
    private final ConnectionStatus result;

    public d0_2(OperationQueue listener, ConnectionStatus result, int kind) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onConnectionFailed(result);
    }
}
