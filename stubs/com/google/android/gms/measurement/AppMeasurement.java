// Stand-in for com.google.android.gms.measurement.AppMeasurement (Google Play services measurement,
// not served here): while measurement is enabled, writes each event, screen and user property to
// the Android log (tag "FA"); it sends nothing.
package com.google.android.gms.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AppMeasurement {
    private static final String TAG = "FA";
    private final String appId;
    private volatile boolean enabled;

    public AppMeasurement(String appId, boolean enabled) {
        this.appId = appId;
        this.enabled = enabled;
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
        Log.i(TAG, appId + " measurement " + (enabled ? "enabled" : "disabled"));
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        if (enabled) {
            StringBuilder text = new StringBuilder();
            if (params != null) {
                for (String key : params.keySet()) {
                    text.append(text.length() == 0 ? "" : ", ").append(key).append('=').append(params.get(key));
                }
            }
            Log.i(TAG, appId + " event (" + origin + "): " + name + " {" + text + "}");
        }
    }

    public void setUserPropertyInternal(String origin, String name, Object value) {
        if (enabled) {
            Log.i(TAG, appId + " user property (" + origin + "): " + name + "=" + value);
        }
    }

    /** The screen class is the activity's unless one is given. */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (enabled) {
            String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
            Log.i(TAG, appId + " screen: " + screenName + " (" + screenClass + ")");
        }
    }
}
