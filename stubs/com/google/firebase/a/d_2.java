// Stand-in for com.google.firebase.events.Subscriber (Firebase common, not served here), under the
// name the decompiled com.google.firebase.components.n and analytics.connector.b_2 use:
// a(type, executor, handler) is subscribe.
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface d_2 {
    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);
}
