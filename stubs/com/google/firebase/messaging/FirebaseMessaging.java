// Stand-in for Firebase Cloud Messaging (not served): with no messaging server no token can be
// issued, so the token task fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return source.getTask();
    }

    /** The token, blocking: fails the same way. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
