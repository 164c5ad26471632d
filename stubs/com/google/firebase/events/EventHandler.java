// Stand-in for com.google.firebase.events.EventHandler (Firebase common, not served here).
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
