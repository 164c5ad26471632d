// Stand-in for the start-up options of the Google Play services measurement service (not served
// here), as com.google.firebase.analytics.connector.AnalyticsConnectorImpl passes them: read from a
// bundle whose "dataCollectionDefaultEnabled" flag (true when absent) says whether measurement
// starts enabled.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class InitializationParams {
    final boolean dataCollectionEnabled;

    private InitializationParams(boolean dataCollectionDefaultEnabled) {
        this.dataCollectionEnabled = dataCollectionDefaultEnabled;
    }

    public static InitializationParams fromBundle(Bundle bundle) {
        return new InitializationParams(bundle.getBoolean("dataCollectionDefaultEnabled", true));
    }
}
