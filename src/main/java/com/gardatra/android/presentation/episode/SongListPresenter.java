package com.gardatra.android.presentation.episode;

import com.gardatra.android.R;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.PositionListener;
import com.gardatra.android.presentation.base.collection.ArrayCollection;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import java.lang.ref.WeakReference;

/**
 * Manages the song list, the index of the selected song and playback for a view that is both paged
 * and position-aware. The view is held weakly.
 */
public final class SongListPresenter<VIEW extends PagedView & PositionListener> implements EpisodeContract.SongListPresenterView {
    public Tracking tracking;
    private final ExternalNavigator router;
    private final EpisodeContract.PlayerControl assistant;
    private final ShareTextBuilder delegate;
    private final AnalyticsTracker trackingCenter;
    private final EpisodeContract.SongSearchUseCase searchUseCase;
    private final ArrayCollection<Song> songs;
    private int currentIndex;
    private final WeakReference<VIEW> viewRef;

    public SongListPresenter(ExternalNavigator router, EpisodeContract.PlayerControl assistant,
                             ShareTextBuilder delegate, AnalyticsTracker center, EpisodeContract.SongSearchUseCase searchingUseCase,
                             VIEW view) {
        this.router = router;
        this.assistant = assistant;
        this.delegate = delegate;
        this.trackingCenter = center;
        this.searchUseCase = searchingUseCase;
        this.songs = new ArrayCollection<>(new Song[0]);
        // -1 means no song selected yet. The first click then notifies item -1 as its previous
        // index.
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
    public void onSongAction(int index, int action) {
        // A null song, for example from an index out of range, makes the action a no-op.
        Song song = getSongs().get(index);

        if (song != null) {
            if (action == R.id.itemFind) {
                searchUseCase.search(song, getTracking());
            } else if (action == R.id.itemShare) {
                // Sharing and the logShare call both use the current tracking, which stays null
                // until attachTracking is called.
                ExternalNavigator.share$default(getRouter(), getDelegate().formatSongText(song), null, 2, null);

                getTrackingCenter().logShare(song.getId(), "track", song.getArtist(), song.getName(), getTracking());
            }
        }
    }

    @Override
    public void onSongClicked(int index) {
        Song song = getSongs().get(index);
        String url = song != null ? song.getUrl() : null;

        // Without a URL nothing plays and the selection is unchanged; only an error is shown.
        if (url == null) {
            VIEW view = getView();
            if (view != null) {
                view.showErrorMessage(R.string.error_no_song_url);
            }

            return;
        }

        final int previous = getCurrentIndex();
        setCurrentIndex(index);

        // Selection is logged only when it moves to a different song. Clicking the same song again
        // toggles playback without a new event.
        if (previous != index) {
            getTrackingCenter().logTrackSelection(song.getId(), song.getArtist(), song.getName(), getTracking());
        }

        getAssistant().play(url);

        VIEW view = getView();

        if (view != null) {
            // Both rows are refreshed, so the old one loses its playing state and the new one
            // gains it.
            view.notifyItemChanged(previous);
            view.notifyItemChanged(index);
        }
    }

    @Override
    public boolean canPlayNext() {
        return getAssistant().isPlaying();
    }

    // EpisodeContract.PlayerControl.PlayerListener

    @Override
    public void onError(Throwable error) {
        VIEW view = getView();

        if (view != null) {
            view.notifyItemChanged(getCurrentIndex());

            if (error != null) {
                 ((PositionListener) view).showErrorMessage(GeneralExtensionsKt.errorMessageResId(error));
            }
        }

        ExternalNavigator navigator = getRouter();

        // After the view shows its mapped message, a non-null exception message is also shown
        // through the navigator.
        if (error != null) {
            String str = error.getMessage();

            if (str != null) {
                navigator.showSystemMessage(str);
                return;
            }
        }
    }

    @Override
    public void onPlayingChanged(boolean flag) {
        VIEW view = getView();

        if (view != null) {
            view.notifyItemChanged(getCurrentIndex());
        }
    }

    public void setSongs(Song[] array) {
        getSongs().setItems(array);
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

    /**
     * Treats an inactive view the same as a collected one, so callbacks never update a view that
     * is not showing.
     */
    private final VIEW getView() {
        VIEW view = (VIEW) this.viewRef.get();

        if (view == null || !view.isActive()) {
            view = null;
        }

        return (VIEW) view;
    }

    public ExternalNavigator getRouter() {
        return this.router;
    }

    public EpisodeContract.PlayerControl getAssistant() {
        return this.assistant;
    }

    public ShareTextBuilder getDelegate() {
        return this.delegate;
    }

    public AnalyticsTracker getTrackingCenter() {
        return this.trackingCenter;
    }

    @Override
    public int getCurrentIndex() {
        int i = this.currentIndex;
        return i;
    }
}
