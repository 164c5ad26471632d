package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.InitializationParams;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A process-wide connector wrapping one AppMeasurement instance, which is created on the first
 * getInstance call.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    private static volatile AnalyticsConnector singleton;
    private final AppMeasurement appMeasurement;
    final Map<String, Object> a = new ConcurrentHashMap();

    private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
    }

    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        // These checks run on every call, including after the singleton exists.
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked creation: the unlocked read skips the lock once singleton is set, and volatile
        // makes the fully built instance visible to other threads.
        if (singleton == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (singleton == null) {
                    // Sized for the one flag put below; the bundle stays empty when isDefaultApp() is false.
                    Bundle bundle = new Bundle(1);
                    // Only the default app forwards the data collection flag. For other apps the
                    // measurement instance gets an empty bundle.
                    if (firebaseApp.isDefaultApp()) {
                        // Forward changes of the data collection flag to the measurement instance
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                            // Holding the class lock makes a handler on another thread wait until
                            // creation, which holds the same lock, has assigned singleton.
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) singleton).appMeasurement.setMeasurementEnabled(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    // Only the first successful call's arguments shape the instance. Later calls
                    // only null-check their arguments.
                    singleton = new AnalyticsConnectorImpl(MeasurementService.getInstance(context, InitializationParams.fromBundle(bundle)).getAppMeasurement());
                }
            }
        }
        return singleton;
    }
}
