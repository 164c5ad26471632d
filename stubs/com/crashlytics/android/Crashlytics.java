// Stand-in for com.crashlytics.android.Crashlytics (crash reporting, not served here): on start it
// catches uncaught exceptions, writes each to the Android log (tag "CrashlyticsCore") and hands it
// on to the handler that was there before; it sends nothing.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    @Override
    protected Void doInBackground() {
        final String app = getContext().getPackageName();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashlyticsCore", "Crash in " + app + " on thread " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        return null;
    }
}
