/*
 * Searches for a song through the navigator and logs the search to analytics only once a package
 * name arrives through the StringCallback registered at construction. search() stores the song and
 * tracking context; accept() logs them with the received package name.
 */
package com.gardatra.android.presentation.episode.tracking;

import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.presentation.navigation.ExternalNavigator;
import com.gardatra.android.presentation.episode.EpisodeContract;

public final class EpisodeTrackingPresenter implements AnalyticsTracker.StringCallback, EpisodeContract.SongSearchUseCase {

    private final ExternalNavigator navigator;
    private final AnalyticsTracker tracker;

    /**
     * Replaced on every search(), so a callback that belongs to an earlier search is logged
     * against the latest song.
     */
    private Song selectedSong;
    private Tracking selectedTracking;

    public EpisodeTrackingPresenter(ExternalNavigator navigator,
                                    AnalyticsTracker tracker,
                                    AnalyticsTracker.StringCallbackProvider callbackProvider) {
        this.navigator = navigator;
        this.tracker = tracker;

        callbackProvider.withCallback(this);
    }

    @Override
    public void search(Song item, Tracking tracking) {
        selectedSong = item;
        selectedTracking = tracking;

        navigator.searchMusic(item.getArtist(), item.getName());
    }

    @Override
    public void accept(String packageName) {
        Song song = selectedSong;
        Tracking tracking = selectedTracking;

        // A callback before any search() logs nothing. The fields are not cleared after logging,
        // so a second accept() logs the same song again.
        if (song != null && tracking != null) {
            tracker.logSearchTrack(song.getId(),
                    song.getArtist(), song.getName(),
                    packageName, tracking);
        }
    }
}
