/*
 * Binds Song items into rows of the episode song list. The current index and play state come from
 * the SongListContract, so each row reflects playback. The base delegate keeps the click listener,
 * and each new holder receives it through getListenerRef().
 */
package com.gardatra.android.presentation.episode;

import android.view.ViewGroup;

import com.gardatra.android.R;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;

public final class EpisodeSongAdapter extends BaseAdapterDelegate<Song, ClickableViewHolder.OnItemClickListener, EpisodeSongViewHolder> {

    /**
     * Source of playback state, read at bind time; the adapter keeps no copy of the index or the
     * playing flag.
     */
    private final EpisodeContract.SongListContract songList;

    public EpisodeSongAdapter(ClickableViewHolder.OnItemClickListener listener,
                              EpisodeContract.SongListContract songList) {
        super(listener);

        this.songList = songList;
    }

    @Override
    public EpisodeSongViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EpisodeSongViewHolder(parent, getListenerRef());
    }

    @Override
    public void bindHolder(int index, EpisodeSongViewHolder holder, Song item) {
        // The current index is read fresh on every bind, so a row shows a change of current song
        // only once it is bound again. Moving from index 2 to 3 needs both rows rebound.
        boolean isCurrent = index == songList.getCurrentIndex();
        holder.getArtistText().setText(item.getArtist());
        holder.getTitleText().setText(item.getName());
        GeneralExtensionsKt.setVisible(holder.getIndicatorView(), isCurrent);
        // A null URL always shows the unplayable icon, whatever the playback state. Pause shows
        // only when this row is current and isPlaying() is true; otherwise play shows.
        holder.getPlayPauseImage().setImageResource(item.getUrl() == null
                ? R.drawable.svg_unplayable
                : isCurrent && songList.isPlaying()
                ? R.drawable.svg_pause : R.drawable.svg_play
        );
    }
}
