// Stand-in for io.fabric.sdk.android.Fabric (Fabric, not served here): starts the given kits once
// per process; later calls return the running instance, as the library does.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static volatile Fabric singleton;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    for (Kit<?> kit : kits) {
                        kit.initialize(context.getApplicationContext());
                    }
                    singleton = new Fabric();
                }
            }
        }
        return singleton;
    }
}
