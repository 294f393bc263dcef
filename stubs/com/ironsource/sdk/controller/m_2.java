// Stand-in for an IronSource controller message and its builder (the SDK is not served).
package com.ironsource.sdk.controller;

public class m_2 {
    public final String message;
    public final Object id;

    m_2(String message, Object id) {
        this.message = message;
        this.id = id;
    }

    public static class b_2 {
        private final String message;
        private final Object id;

        public b_2(String message, Object id) {
            this.message = message;
            this.id = id;
        }

        public m_2 a() {
            return new m_2(message, id);
        }
    }
}
