// Stand-in for the start-up options of the Google Play services measurement service (not served
// here), under the short name l that com.google.firebase.analytics.connector.AnalyticsConnectorImpl
// calls: read from a bundle whose "dataCollectionDefaultEnabled" flag (true when absent) says
// whether measurement starts enabled.
package com.google.android.gms.measurement.a;

import android.os.Bundle;

public final class l {
    final boolean a;

    private l(boolean dataCollectionDefaultEnabled) {
        this.a = dataCollectionDefaultEnabled;
    }

    public static l a(Bundle bundle) {
        return new l(bundle.getBoolean("dataCollectionDefaultEnabled", true));
    }
}
