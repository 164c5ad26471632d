// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served
// here): records events, screens and user properties through the app's measurement service, which
// writes them to the Android log and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.MeasurementService;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;
    private final AppMeasurement measurement;

    private FirebaseAnalytics(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(MeasurementService.getInstance(context, null).getAppMeasurement());
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        measurement.logEventInternal("app", name, params);
    }

    public void setUserProperty(String name, String value) {
        measurement.setUserPropertyInternal("app", name, value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // No main-thread check here, unlike Firebase Analytics, which ignores calls made off the
        // main thread.
        measurement.setCurrentScreen(activity, screenName, screenClassOverride);
    }
}
