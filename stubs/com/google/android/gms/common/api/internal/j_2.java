// Stand-in for Play services' TaskApiCall (not served): f runs the call on a client and completes the task.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.ApiTaskClient;

public class j_2 {
    public void f(ApiTaskClient client, TaskCompletionSource task) {
        task.setResult(null);
    }
}
