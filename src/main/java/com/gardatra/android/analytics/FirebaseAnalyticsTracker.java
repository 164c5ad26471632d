/*
 * Sends the tracker's events to Firebase Analytics as named events with Bundle parameters. The
 * constructor marks the user as a release build and keeps the activity only weakly, for screen
 * reporting. Track selection, track search and share read ids from the Tracking variant: movie_id
 * for a movie, show_id for a show, and show_id, season_id and episode_id for an episode. They then
 * add item_id, content_type and the event's own fields. Each Bundle is sized to the number of keys
 * the branch will put.
 */
package com.gardatra.android.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardatra.android.analytics.Tracking.Episode;
import com.gardatra.android.analytics.Tracking.Movie;
import com.gardatra.android.analytics.Tracking.Show;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;

public final class FirebaseAnalyticsTracker implements AnalyticsTracker {

    private final FirebaseAnalytics analytics;

    /**
     * Held weakly so the tracker does not keep the activity alive; setScreen reads it on each
     * call.
     */
    private final WeakReference<Activity> activityRef;

    public FirebaseAnalyticsTracker(Activity activity) {
        this.activityRef = GeneralExtensionsKt.weakReference(activity);
        this.analytics = FirebaseAnalytics.getInstance(activity);
        // Runs on every construction, so each tracker instance sets the build_type property to the
        // same value again.
        analytics.setUserProperty("build_type", "release");
    }

    private Activity currentActivity() {
        return activityRef.get();
    }

    @Override
    public void logInterestingFact(int id, String value) {
        Bundle params = new Bundle(3);
        params.putInt("item_id", id);
        // The content type is fixed here, whatever id or value the caller passes.
        params.putString("content_type", "tv_show");
        params.putString("item_name", value);
        analytics.logEvent("interesting_fact", params);
    }

    @Override
    public void logSelectContent(int id, String type, String name) {
        Bundle params = new Bundle(3);
        params.putInt("item_id", id);
        params.putString("content_type", type);
        params.putString("item_name", name);
        // Shares the select_content event name with logTrackSelection; the two differ only in
        // their content_type and parameter keys.
        analytics.logEvent("select_content", params);
    }

    @Override
    public void logTrackSelection(int id, String artist, String title, Tracking tracking) {
        Bundle params;
        String containerKey;
        int containerValue;

        // The capacities count the keys: a movie gets movie_id, item_id, content_type, artist and
        // title, which makes 5. An episode adds show_id and season_id to reach 7.
        if (tracking instanceof Movie) {
            params = new Bundle(5);
            containerKey = "movie_id";
            containerValue = ((Movie) tracking).getMovieId();
        } else if (tracking instanceof Episode) {
            params = new Bundle(7);
            Episode episode = (Episode) tracking;
            params.putInt("show_id", episode.getShowId());
            params.putInt("season_id", episode.getSeasonId());
            containerKey = "episode_id";
            containerValue = episode.getEpisodeId();
        } else if (tracking instanceof Show) {
            params = new Bundle(5);
            containerKey = "show_id";
            containerValue = ((Show) tracking).getShowId();
        } else {
            // Reached when tracking is null, because every instanceof test fails for null, so a
            // null context throws instead of logging.
            throw new NoWhenBranchMatchedException();
        }

        // Each branch only picks the key for its innermost id, so this single put covers all three
        // variants.
        params.putInt(containerKey, containerValue);
        params.putInt("item_id", id);
        params.putString("content_type", "track");
        params.putString("artist", artist);
        params.putString("title", title);
        analytics.logEvent("select_content", params);
    }

    @Override
    public void logSearchTrack(int id, String artist, String title, String packageName, Tracking tracking) {
        Bundle params;
        String containerKey;
        int containerValue;

        if (tracking instanceof Movie) {
            // One more slot than in logTrackSelection, for application_id.
            params = new Bundle(6);
            containerKey = "movie_id";
            containerValue = ((Movie) tracking).getMovieId();
        } else if (tracking instanceof Episode) {
            params = new Bundle(8);
            Episode episode = (Episode) tracking;
            params.putInt("show_id", episode.getShowId());
            params.putInt("season_id", episode.getSeasonId());
            containerKey = "episode_id";
            containerValue = episode.getEpisodeId();
        } else if (tracking instanceof Show) {
            params = new Bundle(6);
            containerKey = "show_id";
            containerValue = ((Show) tracking).getShowId();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        params.putInt(containerKey, containerValue);
        params.putInt("item_id", id);
        params.putString("content_type", "track");
        params.putString("artist", artist);
        params.putString("title", title);
        // The chosen app's package name is stored under application_id.
        params.putString("application_id", packageName);
        analytics.logEvent("search_track", params);
    }

    @Override
    public void setScreen(String name) {
        Activity activity = currentActivity();
        // The activity may already have been garbage collected; the screen update is then dropped
        // without an error.
        if (activity != null) {
            analytics.setCurrentScreen(activity, name, null);
        }
    }

    @Override
    public void logSearch(int id, String type, String name) {
        Bundle params = new Bundle(3);
        params.putInt("item_id", id);
        params.putString("content_type", type);
        params.putString("item_name", name);
        analytics.logEvent("search", params);
    }

    @Override
    public void logShare(int id, String type, String artist, String title,
                         Tracking tracking) {
        Bundle params;
        String containerKey;
        int containerValue;
        // A null artist switches the payload from separate artist and title keys to a single
        // item_name key.
        boolean withAuxiliary = artist != null;

        if (tracking instanceof Movie) {
            // For a movie without an artist the keys are movie_id, item_id, content_type and
            // item_name, which makes 4. With an artist, artist and title replace item_name, so one
            // more slot is needed.
            params = new Bundle(4 + GeneralExtensionsKt.booleanToInt(withAuxiliary));
            containerKey = "movie_id";
            containerValue = ((Movie) tracking).getMovieId();
        } else if (tracking instanceof Episode) {
            params = new Bundle(6 + GeneralExtensionsKt.booleanToInt(withAuxiliary));
            Episode episode = (Episode) tracking;
            params.putInt("show_id", episode.getShowId());
            params.putInt("season_id", episode.getSeasonId());
            containerKey = "episode_id";
            containerValue = episode.getEpisodeId();
        } else if (tracking instanceof Show) {
            params = new Bundle(4 + GeneralExtensionsKt.booleanToInt(withAuxiliary));
            containerKey = "show_id";
            containerValue = ((Show) tracking).getShowId();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        params.putInt(containerKey, containerValue);
        params.putInt("item_id", id);
        params.putString("content_type", type);

        // Title is written in both branches; when artist is null it becomes item_name, and it may
        // itself be null.
        if (withAuxiliary) {
            params.putString("artist", artist);
            params.putString("title", title);
        } else {
            params.putString("item_name", title);
        }

        analytics.logEvent("share", params);
    }
}
