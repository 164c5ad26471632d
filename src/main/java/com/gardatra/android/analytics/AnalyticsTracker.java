/*
 * Declares the analytics calls the app makes: the current screen name, plus events for facts,
 * content selection, track picks, searches and shares, with track-related ones tagged by a
 * Tracking context. Two nested callback interfaces pass a package-name string.
 */
package com.gardatra.android.analytics;

public interface AnalyticsTracker {

    void setScreen(String name);

    void logInterestingFact(int id, String value);

    void logSelectContent(int id, String type, String name);

    void logTrackSelection(int id, String artist, String title, Tracking tracking);

    void logSearchTrack(int id, String artist, String title, String packageName, Tracking tracking);

    void logSearch(int id, String type, String name);

    void logShare(int id, String type, String artist, String title, Tracking tracking);

    interface StringCallback {
        void accept(String packageName);
    }

    interface StringCallbackProvider {
        void withCallback(StringCallback callback);
    }
}
