/*
 * Holds an episode screen's song list and turns row clicks and menu actions into playback, search,
 * share and analytics calls. A click stores the row as the current index, asks the PlayerControl
 * to play its URL, and refreshes both the old and the new row. Player callbacks then refresh the
 * current row and show errors. The view is held weakly and used only while it reports itself
 * active. The tracking attached by the owning presenter is passed to every search and log call.
 */
package com.gardatra.android.presentation.episode;

import com.gardatra.android.R;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.ErrorMessageView;
import com.gardatra.android.presentation.base.collection.ArrayCollection;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import java.lang.ref.WeakReference;

public final class SongListPresenter<VIEW extends PagedView & ErrorMessageView> implements EpisodeContract.SongListPresenterView {
    /**
     * Null until attachTracking is called; until then searches and logs receive null.
     */
    public Tracking tracking;
    private final ExternalNavigator navigator;
    private final EpisodeContract.PlayerControl player;
    private final ShareTextBuilder shareTextBuilder;
    private final AnalyticsTracker tracker;
    private final EpisodeContract.SongSearchUseCase songSearch;
    private final ArrayCollection<Song> songs;
    /**
     * -1 until a song with a URL is clicked.
     */
    private int currentIndex;
    /**
     * Held weakly, so this reference alone does not keep the view alive.
     */
    private final WeakReference<VIEW> viewRef;

    public SongListPresenter(ExternalNavigator navigator, EpisodeContract.PlayerControl player,
                             ShareTextBuilder shareTextBuilder, AnalyticsTracker tracker, EpisodeContract.SongSearchUseCase songSearch,
                             VIEW view) {
        this.navigator = navigator;
        this.player = player;
        this.shareTextBuilder = shareTextBuilder;
        this.tracker = tracker;
        this.songSearch = songSearch;
        this.songs = new ArrayCollection<>(new Song[0]);
        this.currentIndex = -1;
        this.viewRef = GeneralExtensionsKt.weakReference(view);
    }

    // SongListContract

    public ArrayCollection<Song> getSongs() {
        return songs;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    @Override
    public void onSongAction(int index, int itemId) {
        Song song = getSongs().get(index);

        // Actions on a row with no song do nothing, and item ids other than find and share are
        // ignored.
        if (song != null) {
            if (itemId == R.id.itemFind) {
                songSearch.search(song, getTracking());
            } else if (itemId == R.id.itemShare) {
                // The synthetic default-argument call with mask 2 leaves the navigator's second
                // share argument at its default.
                ExternalNavigator.share$default(getNavigator(), getShareTextBuilder().formatSongText(song), null, 2, null);

                getTracker().logShare(song.getId(), "track", song.getArtist(), song.getName(), getTracking());
            }
        }
    }

    @Override
    public void onSongClicked(int index) {
        Song song = getSongs().get(index);
        String url = song != null ? song.getUrl() : null;

        if (url == null) {
            VIEW view = getView();
            if (view != null) {
                view.showErrorMessage(R.string.error_no_song_url);
            }

            return;
        }

        // Read before the update so that both the old row and the new row can be redrawn; on the
        // first click previous is -1.
        final int previous = getCurrentIndex();
        setCurrentIndex(index);

        // Clicking the same row again toggles playback in the player without logging a second
        // selection.
        if (previous != index) {
            getTracker().logTrackSelection(song.getId(), song.getArtist(), song.getName(), getTracking());
        }

        getPlayer().play(url);

        VIEW view = getView();

        if (view != null) {
            view.notifyItemChanged(previous);
            view.notifyItemChanged(index);
        }
    }

    @Override
    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    // EpisodeContract.PlayerControl.PlayerListener

    @Override
    public void onError(Throwable error) {
        VIEW view = getView();

        if (view != null) {
            view.notifyItemChanged(getCurrentIndex());

            if (error != null) {
                 view.showErrorMessage(GeneralExtensionsKt.errorMessageResId(error));
            }
        }

        // The error text, when present, is also shown through the navigator, even when there is no
        // active view.
        if (error != null) {
            String message = error.getMessage();

            if (message != null) {
                getNavigator().showSystemMessage(message);
                return;
            }
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        VIEW view = getView();

        if (view != null) {
            // Only the current row is redrawn; the flag is not stored here, and isPlaying asks the
            // player again.
            view.notifyItemChanged(getCurrentIndex());
        }
    }

    public void setSongs(Song[] songs) {
        getSongs().setItems(songs);
    }

    public void attachTracking(Tracking tracking) {
        setTracking(tracking);
    }

    public Tracking getTracking() {
        return tracking;
    }

    public void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    private final VIEW getView() {
        VIEW view = this.viewRef.get();

        // An inactive view counts as absent, so callers skip their updates once it stops being
        // active.
        if (view == null || !view.isActive()) {
            view = null;
        }

        return view;
    }

    public ExternalNavigator getNavigator() {
        return this.navigator;
    }

    public EpisodeContract.PlayerControl getPlayer() {
        return this.player;
    }

    public ShareTextBuilder getShareTextBuilder() {
        return this.shareTextBuilder;
    }

    public AnalyticsTracker getTracker() {
        return this.tracker;
    }

    @Override
    public int getCurrentIndex() {
        return this.currentIndex;
    }
}
