/*
 * Declares the contracts that tie together the episode screen's presenter, view, audio player and
 * song search. EpisodePresenter implements both the header side and the song-list side, and hands
 * every song-list call to a SongListPresenter. It also registers itself as the PlayerListener of a
 * PlayerControl such as PlayerAssistant.
 */
package com.gardatra.android.presentation.episode;

import com.gardatra.android.data.model.Song;
import com.gardatra.android.analytics.Tracking;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.ErrorMessageView;
import com.gardatra.android.presentation.base.Refreshable;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

import kotlin.Pair;

public interface EpisodeContract {
    public interface EpisodeInfoPresenter extends SongListContract, Refreshable {
        /**
         * EpisodePresenter returns the one-based season number first and the episode number
         * second.
         */
        Pair<Integer, Integer> getNumbers();

        String getTitle();
    }

    public interface EpisodeView extends ErrorMessageView, PagedView {
    }

    public interface PlayerControl {
        public interface PlayerListener {
            void onError(Throwable error);

            /**
             * PlayerAssistant passes true only while play-when-ready is set and playback has not
             * ended.
             */
            void onPlayingChanged(boolean playing);
        }

        boolean isPlaying();

        void play(String url);

        void setListener(PlayerListener playerListener);
    }

    public interface SongListContract {
        boolean isPlaying();

        int getCurrentIndex();

        IndexedCollection<Song> getSongs();

        void onSongAction(int index, int itemId);

        void onSongClicked(int index);
    }

    public interface SongListPresenterView extends PlayerControl.PlayerListener, SongListContract {
    }

    public interface SongSearchUseCase {
        void search(Song song, Tracking tracking);
    }
}
