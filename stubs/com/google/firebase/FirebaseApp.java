// Stand-in for com.google.firebase.FirebaseApp (Firebase common, not served here), with what
// com.google.firebase.analytics.connector.AnalyticsConnectorImpl calls: whether it is the default
// app, and the data collection default.
package com.google.firebase;

public class FirebaseApp {
    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseApp(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isDefaultApp() {
        return "[DEFAULT]".equals(name);
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
