// Stand-in for com.google.firebase.events.Event (Firebase common, not served here), under the name
// the decompiled com.google.firebase.components.n and analytics.connector.b_2 use: a() is getType,
// b() is getPayload.
package com.google.firebase.a;

public class a_2<T> {
    private final Class<T> type;
    private final T payload;

    public a_2(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> a() {
        return type;
    }

    public T b() {
        return payload;
    }
}
