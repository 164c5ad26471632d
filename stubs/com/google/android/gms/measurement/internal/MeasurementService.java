// Stand-in for the Google Play services measurement service behind Firebase Analytics (not served
// here), as com.google.firebase.analytics.connector.AnalyticsConnectorImpl and FirebaseAnalytics
// call it: one per process, created on first use with its start-up options, handing out the
// AppMeasurement that records for it.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public final class MeasurementService {
    private static volatile MeasurementService instance;
    private final AppMeasurement measurement;

    private MeasurementService(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    /** Options only count on the first call; null options leave measurement enabled. */
    public static MeasurementService getInstance(Context context, InitializationParams options) {
        if (instance == null) {
            synchronized (MeasurementService.class) {
                if (instance == null) {
                    instance = new MeasurementService(new AppMeasurement(context.getPackageName(), options == null || options.dataCollectionEnabled));
                }
            }
        }
        return instance;
    }

    public AppMeasurement getAppMeasurement() {
        return measurement;
    }
}
