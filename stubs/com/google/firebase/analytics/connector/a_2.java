// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector (Firebase Analytics, not
// served here), under the name the decompiled b_2 (its implementation) uses; none of its methods
// are called.
package com.google.firebase.analytics.connector;

public interface a_2 {
}
