package com.gardatra.android.presentation.episode;

import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.model.Season;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.di.qualifier.FirstIntKey;
import com.gardatra.android.di.qualifier.SecondIntKey;
import com.gardatra.android.common.EpisodeTitleFormatter;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.presentation.base.ViewJobPresenter;
import com.gardatra.android.presentation.base.collection.IndexedCollection;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlinx.coroutines.experimental.Job;

/**
 * Episode screen presenter. It delegates all song-list and player behaviour to an inner
 * SongListPresenter and adds the title, numbers and refresh.
 */
public final class EpisodePresenter extends ViewJobPresenter<EpisodeContract.EpisodeView> implements EpisodeContract.SongListPresenterView, EpisodeContract.EpisodeInfoPresenter {

    private final SongListPresenter songsPresenter;
    private final EpisodeTitleFormatter localizer;
    private final ShowDetailsRepository source;
    private final int seasonId;
    private final int episodeNumber;
    private final Episode episode;
    private final Pair<Integer, Integer> numbers;
    private final String title;

    public EpisodePresenter(EpisodeContract.EpisodeView view, ShareTextBuilder delegate,
                            AnalyticsTracker trackingCenter, Job job,
                            @FirstIntKey IntWrapper wrapper1, @SecondIntKey IntWrapper wrapper2,
                            EpisodeContract.PlayerControl assistant, ExternalNavigator router,
                            EpisodeContract.SongSearchUseCase searchingUseCase,
                            EpisodeTitleFormatter localizer,
                            ShowDetailsRepository source) {
        super(view, job);
        this.songsPresenter = new SongListPresenter(router, assistant, delegate, trackingCenter, searchingUseCase, view);
        this.localizer = localizer;
        this.source = source;

        // The first qualified int is the zero-based season index and the second is the episode
        // number; getEpisode takes them in the reverse order.
        this.seasonId = wrapper1.getValue();
        this.episodeNumber = wrapper2.getValue();

        Episode episode = source.getEpisode(episodeNumber, seasonId);

        this.episode = episode;
        // Season shown one-based: index 0 gives (1, n). A missing episode falls back to number 1.
        this.numbers = TuplesKt.to(this.seasonId + 1, episode != null ? episode.getNumber() : 1);

        Episode episode2 = this.episode;
        String title;
        if (episode2 == null || (title = localizer.firstLine((WithIdentifier) episode2)) == null) {
            // Used when the episode is missing or the formatter returns null.
            title = "Unknown";
        }

        this.title = title;

        // The presenter becomes the player's listener and forwards events to songsPresenter.
        // Setting another listener would cut off row updates.
        assistant.setListener(this);
    }

    // EpisodeInfoPresenter

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Pair<Integer, Integer> getNumbers() {
        return numbers;
    }

    // Refreshable

    @Override
    public void refresh() {
        getTrackingCenter().setScreen("screen_episode");

        // Songs are reloaded on every refresh, and the list is redrawn before tracking is
        // attached.
        Song[] array = source.getSongs(seasonId, episodeNumber);
        setSongs(array);

        EpisodeContract.EpisodeView episodeView = getView();
        if (episodeView != null) {
            episodeView.reloadData();
        }

        ShowWithSeasons show = source.getShow();
        Episode episode = this.episode;
        Season season = source.getSeason(seasonId);

        // Tracking and share text are set only when show, episode and season all resolve.
        // Otherwise share and find events carry null tracking.
        if (show != null && episode != null && season != null) {
            Tracking episode2 = new Tracking.Episode2(episode.getId(), season.getId(), show.getId());

            attachTracking(episode2);

            getDelegate().updateForEpisode(show, localizer, seasonId, episode);
        }
    }

    // SongListPresenterView

    public void attachTracking(Tracking tracking) {
        songsPresenter.attachTracking(tracking);
    }

    public void onError(Throwable error) {
        songsPresenter.onError(error);
    }

    public void onPlayingChanged(boolean playing) {
        songsPresenter.onPlayingChanged(playing);
    }

    public void setSongs(Song[] songs) {
        songsPresenter.setSongs(songs);
    }

    @Override
    public IndexedCollection<Song> getSongs() {
        return songsPresenter.getSongs();
    }

    public void onSongAction(int index, int action) {
        songsPresenter.onSongAction(index, action);
    }

    public void onSongClicked(int index) {
        songsPresenter.onSongClicked(index);
    }

    public boolean canPlayNext() {
        return songsPresenter.canPlayNext();
    }

    public int getCurrentIndex() {
        return songsPresenter.getCurrentIndex();
    }

    public AnalyticsTracker getTrackingCenter() {
        return songsPresenter.getTrackingCenter();
    }

    public ShareTextBuilder getDelegate() {
        return songsPresenter.getDelegate();
    }
}
