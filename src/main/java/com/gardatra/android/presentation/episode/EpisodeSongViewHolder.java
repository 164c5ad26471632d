/*
 * Inflates the song row layout and holds its views for the adapter to fill. If a listener exists
 * at construction, one click handler is attached to both the whole row and the action image. That
 * handler reports the holder, its adapter position at click time and the clicked view's id, so the
 * receiver can tell a row click from an action click.
 */
package com.gardatra.android.presentation.episode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

public final class EpisodeSongViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

    private final TextView artistText;
    private final TextView titleText;
    private final ImageView playPauseImage;
    private final ImageView actionImage;
    private final View indicatorView;

    public EpisodeSongViewHolder(ViewGroup parent, WeakReference<OnItemClickListener> listenerRef) {
        super(parent, listenerRef, R.layout.view_item_song, false);

        this.artistText = itemView.findViewById(R.id.textPrimary);
        this.titleText = itemView.findViewById(R.id.textSecondary);
        this.playPauseImage = itemView.findViewById(R.id.imagePlayPause);
        this.actionImage = itemView.findViewById(R.id.imageAction);
        this.indicatorView = itemView.findViewById(R.id.viewIndicator);

        // The listener is checked only once, here. If the reference is null or already cleared, no
        // click handlers are installed, and this holder stays unclickable for as long as it is
        // reused.
        final OnItemClickListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            View.OnClickListener clickListener = (v) -> {
                // The weak reference is read again on each click, so a listener collected since
                // construction is skipped instead of being called.
                OnItemClickListener current = listenerRef != null ? listenerRef.get() : null;
                if (current != null) {
                    // getAdapterPosition() is read at click time, so it reflects moves since
                    // binding. It can be RecyclerView.NO_POSITION (-1) while the holder is being
                    // removed.
                    current.onItemClick(EpisodeSongViewHolder.this, getAdapterPosition(), v.getId());
                }
            };
            itemView.setOnClickListener(clickListener);
            this.actionImage.setOnClickListener(clickListener);
        }
    }

    public final TextView getArtistText() {
        return artistText;
    }

    public final TextView getTitleText() {
        return titleText;
    }

    public final ImageView getPlayPauseImage() {
        return playPauseImage;
    }

    public final View getIndicatorView() {
        return indicatorView;
    }
}
