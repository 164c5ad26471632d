/*
 * Delivers events to handlers registered per event type, running each handler on the executor it
 * was subscribed with. publish first buffers events until enablePublishingAndFlushPending is
 * called; that call replays the queue in order, and publish dispatches directly from then on. The
 * instance lock guards the handler map and the pending queue, while each per-type
 * ConcurrentHashMap lets dispatch iterate without holding the lock.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Subscriber, Publisher {
    private final Executor defaultExecutor;
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap();
    // Events published before enablePublishingAndFlushPending() runs are buffered here; null once they have been delivered
    private Queue<Event<?>> pendingEvents = new ArrayDeque();

    EventBus(Executor executor) {
        this.defaultExecutor = executor;
    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        Map<EventHandler<Object>, Executor> map;
        // The lookup needs getType() to be equal to the subscribed class; a handler subscribed for
        // a supertype is not found.
        map = this.handlerMap.get(event.getType());
        // The live entry set of a ConcurrentHashMap does not throw
        // ConcurrentModificationException, even while other threads subscribe during dispatch.
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    final void enablePublishingAndFlushPending() {
        Queue<Event<?>> queue;
        // The queue is taken and cleared under the lock and replayed outside it, so publish calls
        // made during the replay are dispatched directly. A second call finds null and returns.
        synchronized (this) {
            if (this.pendingEvents != null) {
                queue = this.pendingEvents;
                this.pendingEvents = null;
            } else {
                queue = null;
            }
        }
        if (queue == null) {
            return;
        }
        for (Event<?> event : queue) {
            publish(event);
        }
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        for (Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
        }
    }

    @Override
    public synchronized <T> void subscribe(Class<T> cls, Executor executor, EventHandler<? super T> eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(executor);
        if (!this.handlerMap.containsKey(cls)) {
            this.handlerMap.put(cls, new ConcurrentHashMap<>());
        }
        // Subscribing the same handler again for a type keeps a single entry and replaces its
        // executor.
        this.handlerMap.get(cls).put((EventHandler<Object>) eventHandler, executor);
    }
}
