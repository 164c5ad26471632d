// Stand-in for com.google.android.gms.common.internal.Preconditions (Google Play services, not
// served here), with the one check the Firebase classes in src/main/java/com/google call.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
