// Stand-in for a Firebase Messaging token source (not served): the token it fetches, blocking.
package com.google.firebase.messaging;

public interface n_2 {
    Object a() throws Exception;
}
