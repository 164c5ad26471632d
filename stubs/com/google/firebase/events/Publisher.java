// Stand-in for com.google.firebase.events.Publisher (Firebase common, not served here).
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}
