/*
 * Handles a song search by logging it to analytics at once, with the fixed package label
 * "unknown_app", and then asking the navigator to search for the artist and title. Unlike
 * EpisodeTrackingPresenter, it never learns which app handled the search.
 */
package com.gardatra.android.presentation.episode.tracking;

import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.presentation.navigation.ExternalNavigator;
import com.gardatra.android.presentation.episode.EpisodeContract;

public final class DefaultTracker implements EpisodeContract.SongSearchUseCase {

    private final ExternalNavigator navigator;
    private final AnalyticsTracker tracker;

    public DefaultTracker(ExternalNavigator navigator,
                          AnalyticsTracker tracker) {
        this.navigator = navigator;
        this.tracker = tracker;
    }

    @Override
    public void search(Song item, Tracking tracking) {
        tracker.logSearchTrack(item.getId(), item.getArtist(), item.getName(),
                "unknown_app", tracking);

        navigator.searchMusic(item.getArtist(), item.getName());
    }
}
