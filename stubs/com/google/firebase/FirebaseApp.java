// Stand-in for com.google.firebase.FirebaseApp (Firebase common, not served here), with what the
// decompiled com.google.firebase.analytics.connector.b_2 calls: d() is isDefaultApp under the name
// it calls, and the data collection default.
package com.google.firebase;

public class FirebaseApp {
    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseApp(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean d() {
        return "[DEFAULT]".equals(name);
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
