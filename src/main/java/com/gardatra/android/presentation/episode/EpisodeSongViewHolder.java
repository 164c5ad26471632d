package com.gardatra.android.presentation.episode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

/**
 * Row for one song. Clicks on the whole row and on the action image both go to the same listener,
 * which tells them apart by view id.
 */
public final class EpisodeSongViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

    private final TextView artistText;
    private final TextView titleText;
    private final ImageView playPauseImage;
    private final ImageView actionImage;
    private final View indicatorView;

    public EpisodeSongViewHolder(ViewGroup parent, WeakReference<OnItemClickListener> listenerRef) {
        super(parent, listenerRef, R.layout.view_item_song, false);

        View artistText = itemView.findViewById(R.id.textPrimary);
        this.artistText = (TextView) artistText;

        View titleText = itemView.findViewById(R.id.textSecondary);
        this.titleText = (TextView) titleText;

        View playPauseImage = itemView.findViewById(R.id.imagePlayPause);
        this.playPauseImage = (ImageView) playPauseImage;

        View actionImage = itemView.findViewById(R.id.imageAction);
        this.actionImage = (ImageView) actionImage;

        View divider = itemView.findViewById(R.id.viewIndicator);
        indicatorView = divider;

        WeakReference<OnItemClickListener> listener = listenerRef;
        // The listener is read once here; if the reference is null or already cleared, no click
        // handlers are set for the life of this holder.
        final OnItemClickListener interaction = listener != null ? listener.get() : null;
        if (interaction instanceof OnItemClickListener) {
            // The listener is looked up again on each click, so a cleared reference makes clicks
            // do nothing instead of keeping the listener alive.
            View.OnClickListener clickListener = (v) -> {
                WeakReference<OnItemClickListener> inner = listenerRef;
                OnItemClickListener listener1 = inner != null ? listener.get() : null;
                if (listener1 != null) {
                    OnItemClickListener listenerValue = (OnItemClickListener) listener1;
                    // getAdapterPosition() is read at click time, so the position stays correct
                    // after items move.
                    listenerValue.onItemClick(EpisodeSongViewHolder.this, getAdapterPosition(), v.getId());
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
