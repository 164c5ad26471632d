package com.gardatra.android.presentation.catalog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

/**
 * Holds the cover and the two text views of one poster card.
 */
public final class PosterViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {
    private final ImageView cover;
    private final TextView primaryText;
    private final TextView secondaryText;

    public PosterViewHolder(ViewGroup viewGroup, WeakReference<ClickableViewHolder.OnItemClickListener> weakReference) {
        // The true flag is passed through to the base holder with the card layout.
        super(viewGroup, weakReference, R.layout.view_item_show, true);
        // The casts assume the layout's views are an ImageView and two TextViews; otherwise
        // construction throws ClassCastException.
        View coverView = this.itemView.findViewById(R.id.imageCover);
        this.cover = (ImageView) coverView;
        View primaryView = this.itemView.findViewById(R.id.textPrimary);
        this.primaryText = (TextView) primaryView;
        View findViewById = this.itemView.findViewById(R.id.textSecondary);
        this.secondaryText = (TextView) findViewById;
    }

    public final ImageView getCover() {
        return this.cover;
    }

    public final TextView getPrimaryText() {
        return this.primaryText;
    }

    public final TextView getSecondaryText() {
        return this.secondaryText;
    }
}
