// Stand-in for the Google Play services measurement service behind Firebase Analytics (not served
// here), under the short name av that com.google.firebase.analytics.connector.AnalyticsConnectorImpl
// calls: one per process, created on first use with its start-up options, handing out the
// AppMeasurement that records for it.
package com.google.android.gms.measurement.a;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public final class av {
    private static volatile av instance;
    private final AppMeasurement measurement;

    private av(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    /** Options only count on the first call; null options leave measurement enabled. */
    public static av a(Context context, l options) {
        if (instance == null) {
            synchronized (av.class) {
                if (instance == null) {
                    instance = new av(new AppMeasurement(context.getPackageName(), options == null || options.a));
                }
            }
        }
        return instance;
    }

    public AppMeasurement i() {
        return measurement;
    }
}
