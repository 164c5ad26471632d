// Stand-in for com.google.firebase.events.EventHandler (Firebase common, not served here), under
// the name the decompiled com.google.firebase.components.n and analytics.connector.b_2 use: a(event)
// is handle.
package com.google.firebase.a;

public interface b_2<T> {
    void a(a_2<T> event);
}
