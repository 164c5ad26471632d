/*
 * Row holder for the popular list. It inflates view_item_popular through ClickableViewHolder and
 * looks up its background image, cover image and three text views once. Getters expose them, so
 * binding code needs no further lookups.
 */
package com.gardatra.android.presentation.list;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

public final class PopularViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

    /**
     * Each view is found once per holder, so rebinding a recycled row costs no further lookups.
     */
    private final ImageView backgroundImage;
    private final ImageView coverImage;
    private final TextView primaryText;
    private final TextView secondaryText;
    private final TextView tertiaryText;

    public PopularViewHolder(ViewGroup parent, WeakReference<ClickableViewHolder.OnItemClickListener> listenerRef) {
        // The layout must declare these ids with ImageView and TextView types; a mismatch throws
        // ClassCastException when the holder is created.
        super(parent, listenerRef, R.layout.view_item_popular, true);
        backgroundImage = itemView.findViewById(R.id.imageBackground);
        coverImage = itemView.findViewById(R.id.imageCover);
        primaryText = itemView.findViewById(R.id.textPrimary);
        secondaryText = itemView.findViewById(R.id.textSecondary);
        tertiaryText = itemView.findViewById(R.id.textTertiary);
    }

    public final ImageView getBackgroundImage() {
        return backgroundImage;
    }

    public final ImageView getCoverImage() {
        return coverImage;
    }

    public final TextView getPrimaryText() {
        return primaryText;
    }

    public final TextView getSecondaryText() {
        return secondaryText;
    }

    public final TextView getTertiaryText() {
        return tertiaryText;
    }
}
