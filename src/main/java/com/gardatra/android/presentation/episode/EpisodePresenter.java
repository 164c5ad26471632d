/*
 * Presents one episode as a header with its title and numbers, above a playable list of its songs.
 * The constructor reads the season and episode keys, looks the episode up once, and fixes the
 * title and numbers. Each refresh loads the songs and reloads the view. When the show, season and
 * episode are all known, it also attaches tracking and share text. Every song-list and player
 * callback is passed to an inner SongListPresenter, which holds the songs, the current index and
 * the tracking.
 */
package com.gardatra.android.presentation.episode;

import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.model.Season;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.di.qualifier.FirstIntKey;
import com.gardatra.android.di.qualifier.SecondIntKey;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.presentation.base.ViewJobPresenter;
import com.gardatra.android.presentation.base.collection.IndexedCollection;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlinx.coroutines.experimental.Job;

public final class EpisodePresenter extends ViewJobPresenter<EpisodeContract.EpisodeView> implements EpisodeContract.SongListPresenterView, EpisodeContract.EpisodeInfoPresenter {

    /**
     * Owns the song-list state; it is built with the same view, so its row updates and error
     * messages reach this screen.
     */
    private final SongListPresenter songsPresenter;
    private final Localizer localizer;
    private final ShowDetailsRepository detailsRepository;
    private final int seasonNumber;
    private final int episodeId;
    /**
     * Looked up once at construction and may be null; refresh reuses it rather than fetching it
     * again.
     */
    private final Episode episode;
    private final Pair<Integer, Integer> numbers;
    private final String title;

    public EpisodePresenter(EpisodeContract.EpisodeView view, ShareTextBuilder shareTextBuilder,
                            AnalyticsTracker tracker, Job job,
                            @FirstIntKey IntWrapper seasonWrapper, @SecondIntKey IntWrapper episodeWrapper,
                            EpisodeContract.PlayerControl player, ExternalNavigator navigator,
                            EpisodeContract.SongSearchUseCase songSearch,
                            Localizer localizer,
                            ShowDetailsRepository detailsRepository) {
        super(view, job);
        this.songsPresenter = new SongListPresenter(navigator, player, shareTextBuilder, tracker, songSearch, view);
        this.localizer = localizer;
        this.detailsRepository = detailsRepository;

        // The first qualified int is the zero-based season number and the second is the episode
        // id; getEpisode takes them in the reverse order.
        this.seasonNumber = seasonWrapper.getValue();
        this.episodeId = episodeWrapper.getValue();

        Episode episode = detailsRepository.getEpisode(episodeId, seasonNumber);

        this.episode = episode;
        // The season is shifted to one-based for display, so season 0 shows as 1; a missing
        // episode shows as episode 1.
        this.numbers = TuplesKt.to(this.seasonNumber + 1, episode != null ? episode.getNumber() : 1);

        String title;
        // The assignment inside the condition runs only when the episode exists; a null episode or
        // a null first line both give the fallback title.
        if (episode == null || (title = localizer.firstLine(episode)) == null) {
            title = "Unknown";
        }

        this.title = title;

        // From here on the player's error and state callbacks reach this presenter, which forwards
        // them to songsPresenter.
        player.setListener(this);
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
        getTracker().setScreen("screen_episode");

        Song[] songs = detailsRepository.getSongs(seasonNumber, episodeId);
        // The songs are replaced before reloadData, so the view redraws from the new list.
        setSongs(songs);

        EpisodeContract.EpisodeView episodeView = getView();
        if (episodeView != null) {
            episodeView.reloadData();
        }

        ShowWithSeasons show = detailsRepository.getShow();
        Episode episode = this.episode;
        Season season = detailsRepository.getSeason(seasonNumber);

        // Tracking and share text are skipped while any of the three is missing; song actions then
        // log with a null tracking.
        if (show != null && episode != null && season != null) {
            Tracking tracking = new Tracking.Episode(episode.getId(), season.getId(), show.getId());

            attachTracking(tracking);

            getShareTextBuilder().updateForEpisode(show, localizer, seasonNumber, episode);
        }
    }

    // SongListPresenterView

    public void attachTracking(Tracking tracking) {
        // Stored on songsPresenter, whose find, share and selection logs read it.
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

    public void onSongAction(int index, int itemId) {
        songsPresenter.onSongAction(index, itemId);
    }

    public void onSongClicked(int index) {
        songsPresenter.onSongClicked(index);
    }

    public boolean isPlaying() {
        return songsPresenter.isPlaying();
    }

    public int getCurrentIndex() {
        return songsPresenter.getCurrentIndex();
    }

    public AnalyticsTracker getTracker() {
        // The tracker and share builder belong to songsPresenter; this presenter keeps no copies
        // of its own.
        return songsPresenter.getTracker();
    }

    public ShareTextBuilder getShareTextBuilder() {
        return songsPresenter.getShareTextBuilder();
    }
}
