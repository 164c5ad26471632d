package com.google.firebase.components;

import com.google.firebase.a.a_2;
import com.google.firebase.a.b_2;
import com.google.firebase.a.c_2;
import com.google.firebase.a.d_2;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class n implements c_2, d_2 {
    private final Executor c;
    private final Map<Class<?>, ConcurrentHashMap<b_2<Object>, Executor>> a = new HashMap();
    // Events published before a() runs are buffered here; null once they have been delivered
    private Queue<a_2<?>> b = new ArrayDeque();

    n(Executor executor) {
        this.c = executor;
    }

    private synchronized Set<Map.Entry<b_2<Object>, Executor>> b(a_2<?> event) {
        Map<b_2<Object>, Executor> map;
        map = this.a.get(event.a());
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    /**
     * Swaps the buffer to null under the lock and delivers outside it, so later publishes go
     * straight to subscribers; a second call finds null and does nothing.
     */
    final void a() {
        Queue<a_2<?>> queue;
        synchronized (this) {
            if (this.b != null) {
                queue = this.b;
                this.b = null;
            } else {
                queue = null;
            }
        }
        if (queue == null) {
            return;
        }
        for (a_2<?> event : queue) {
            a(event);
        }
    }

    public void a(a_2<?> event) {
        com.google.android.gms.common.internal.z.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        // Each handler runs on the executor it registered with; with no subscriber under the
        // event's key the set is empty and the event is dropped.
        for (Map.Entry<b_2<Object>, Executor> entry : b(event)) {
            entry.getValue().execute(() -> ((b_2) entry.getKey()).a(event));
        }
    }

    @Override
    public synchronized <T> void a(Class<T> cls, Executor executor, b_2<? super T> eventHandler) {
        com.google.android.gms.common.internal.z.a(cls);
        com.google.android.gms.common.internal.z.a(eventHandler);
        com.google.android.gms.common.internal.z.a(executor);
        if (!this.a.containsKey(cls)) {
            this.a.put(cls, new ConcurrentHashMap<>());
        }
        // Registering the same handler again for a class replaces its executor, so it still gets
        // each event only once.
        this.a.get(cls).put((b_2<Object>) eventHandler, executor);
    }
}
