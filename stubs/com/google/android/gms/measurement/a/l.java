// Stand-in for the start-up options of the Google Play services measurement service (not served
// here), under the obfuscated name l that the decompiled com.google.firebase.analytics.connector.b_2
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
