/*
 * Row holder for one episode. It inflates the episode item layout through its clickable base and
 * looks up the title, subtitle and number text views once, so binding only sets text.
 */
package com.gardatra.android.presentation.episodes;

import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

public final class EpisodeViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView numberView;

    /**
     * The listener arrives as a WeakReference, so the holder does not keep the listener, such as
     * the list fragment, from being collected.
     */
    public EpisodeViewHolder(ViewGroup parent, WeakReference<ClickableViewHolder.OnItemClickListener> listenerRef) {
        super(parent, listenerRef, R.layout.view_item_episode, true);
        this.titleView = this.itemView.findViewById(R.id.textPrimary);
        this.subtitleView = this.itemView.findViewById(R.id.textSecondary);
        this.numberView = this.itemView.findViewById(R.id.textNumber);
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getSubtitleView() {
        return this.subtitleView;
    }

    public final TextView getNumberView() {
        return this.numberView;
    }
}
