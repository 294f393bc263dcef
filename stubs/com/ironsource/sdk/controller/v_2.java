// Stand-in for an IronSource web controller (the SDK is not served): its id and the sender its messages go to.
package com.ironsource.sdk.controller;

public class v_2 {
    public interface Sender {
        void a(m_2 message);
    }

    public final Sender T;
    private final String id;

    public v_2(String id, Sender sender) {
        this.id = id;
        this.T = sender;
    }

    public String r() {
        return id;
    }
}
