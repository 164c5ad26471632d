/*
 * Binds Episode items into EpisodeViewHolder rows for a delegate-based list adapter. Each holder
 * is created with the delegate's listener reference, so row clicks reach the listener given to the
 * constructor. Each bind fills the title, subtitle and number text from the episode, using the
 * Localizer for the two text lines.
 */
package com.gardatra.android.presentation.episodes;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.Episode;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;

public final class EpisodeAdapter extends BaseAdapterDelegate<Episode, ClickableViewHolder.OnItemClickListener, EpisodeViewHolder> {

    private final Localizer localizer;

    public EpisodeAdapter(ClickableViewHolder.OnItemClickListener listener, Localizer localizer) {
        super(listener);
        this.localizer = localizer;
    }

    public EpisodeViewHolder createHolder(ViewGroup parent) {
        return new EpisodeViewHolder(parent, getListenerRef());
    }

    @Override
    public void bindHolder(int position, EpisodeViewHolder holder, Episode item) {
        holder.getTitleView().setText(localizer.firstLine(item));
        holder.getSubtitleView().setText(Localizer.LocalizerExtensionsKt.secondLine$default(localizer, item, false, 2, null));
        // Pads the episode number to at least two digits: 7 becomes "07", while 12 and 123 stay as
        // they are.
        String number = String.format("%02d", item.getNumber());
        holder.getNumberView().setText(number);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }
}
