// Stand-in for com.google.firebase.events.Publisher (Firebase common, not served here), under the
// name the decompiled com.google.firebase.components.n implements: a(event) is publish.
package com.google.firebase.a;

public interface c_2 {
    void a(a_2<?> event);
}
