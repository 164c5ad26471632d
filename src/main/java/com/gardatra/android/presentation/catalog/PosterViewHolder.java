/*
 * Holds one poster cell built from view_item_show. The cover image and the two text views are
 * looked up once here, so binding never searches the layout again.
 */
package com.gardatra.android.presentation.catalog;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

public final class PosterViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {
    private final ImageView cover;
    private final TextView primaryText;
    private final TextView secondaryText;

    public PosterViewHolder(ViewGroup parent, WeakReference<ClickableViewHolder.OnItemClickListener> listenerRef) {
        // itemView is available only after this call, so the view lookups below must come after
        // it. The click listener is held weakly and passed to ClickableViewHolder.
        super(parent, listenerRef, R.layout.view_item_show, true);
        // The layout's views must be an ImageView and two TextViews; otherwise construction
        // throws ClassCastException.
        this.cover = this.itemView.findViewById(R.id.imageCover);
        this.primaryText = this.itemView.findViewById(R.id.textPrimary);
        this.secondaryText = this.itemView.findViewById(R.id.textSecondary);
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
