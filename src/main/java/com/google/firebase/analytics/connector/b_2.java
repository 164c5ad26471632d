package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.av;
import com.google.android.gms.measurement.a.l;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 implements a_2 {
    private static volatile a_2 b;
    private final AppMeasurement c;
    final Map<String, Object> a = new ConcurrentHashMap();

    private b_2(AppMeasurement appMeasurement) {
        com.google.android.gms.common.internal.z.a(appMeasurement);
        this.c = appMeasurement;
    }

    public static a_2 a(FirebaseApp firebaseApp, Context context, d_2 subscriber) {
        com.google.android.gms.common.internal.z.a(firebaseApp);
        com.google.android.gms.common.internal.z.a(context);
        com.google.android.gms.common.internal.z.a(subscriber);
        com.google.android.gms.common.internal.z.a(context.getApplicationContext());
        // Double-checked creation: the unlocked read skips the lock once b is set, and volatile
        // makes the fully built instance visible to other threads.
        if (b == null) {
            synchronized (b_2.class) {
                if (b == null) {
                    // Sized for the one flag put below; the bundle stays empty when d() is false.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.d()) {
                        // Forward changes of the data collection flag to the measurement instance
                        subscriber.a(com.google.firebase.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((com.google.firebase.a_2) event.b()).a;
                            // Holding the class lock makes a handler on another thread wait until
                            // creation, which holds the same lock, has assigned b.
                            synchronized (b_2.class) {
                                ((b_2) b).c.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    b = new b_2(av.a(context, l.a(bundle)).i());
                }
            }
        }
        return b;
    }
}
