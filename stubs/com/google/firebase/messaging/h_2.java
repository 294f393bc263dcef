// Stand-in for Firebase Messaging's EnhancedIntentService (not served): called members only, doing nothing.
package com.google.firebase.messaging;

public class h_2 {
    public void handleIntent(android.content.Intent intent) {}
}
