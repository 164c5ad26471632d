// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector (Firebase Analytics, not
// served here), the interface AnalyticsConnectorImpl implements; none of its methods are called.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
