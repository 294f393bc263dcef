// Stand-in for Play services' managed API client (not served): its client (b), its manager (m) and the failure report (l).
package com.google.android.gms.common.api.internal;

import api.ApiClient;
import connection.ConnectionStatus;

public final class q_2 {
    public final ApiClient b;
    public final e_2 m;
    public ConnectionStatus lastFailure;

    public q_2(ApiClient client, e_2 manager) {
        this.b = client;
        this.m = manager;
    }

    public final void l(ConnectionStatus result, Exception exception) {
        lastFailure = result;
    }
}
