// Stand-in for com.google.android.gms.common.internal.Preconditions (Google Play services, not
// served here), under the obfuscated name z that the decompiled Firebase files call: a(x) is
// checkNotNull.
package com.google.android.gms.common.internal;

public final class z {
    private z() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
