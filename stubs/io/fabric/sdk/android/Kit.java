// Stand-in for io.fabric.sdk.android.Kit (Fabric, not served here): a service that Fabric starts
// with the application context.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit<Result> {
    private Context context;

    final Result initialize(Context context) {
        this.context = context;
        // Runs on the calling thread, unlike Fabric, which runs kit start-up in the background.
        return doInBackground();
    }

    public Context getContext() {
        return context;
    }

    protected abstract Result doInBackground();
}
