/*
 * Adapter delegate that creates poster cells and binds each one with either a loading placeholder
 * or an item. For an item, the poster is loaded into the cover with Glide and the two text lines
 * come from the Localizer. Clicks reach the listener through the reference handed to each
 * PosterViewHolder.
 */
package com.gardatra.android.presentation.catalog;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;

public final class PosterAdapter extends BaseAdapterDelegate<WithAuxiliaryFields, ClickableViewHolder.OnItemClickListener, PosterViewHolder> {
    private final Localizer localizer;

    public PosterAdapter(ClickableViewHolder.OnItemClickListener listener, Localizer localizer) {
        super(listener);
        this.localizer = localizer;
    }

    public PosterViewHolder createViewHolder(ViewGroup parent) {
        return new PosterViewHolder(parent, getListenerRef());
    }

    @Override
    public void bindPlaceholder(int position, PosterViewHolder holder) {
        // Clearing the drawable keeps a recycled holder from showing an earlier poster while the
        // item is still loading.
        holder.getCover().setImageDrawable(null);
        holder.getPrimaryText().setText(R.string.loading);
        holder.getSecondaryText().setText(R.string.loading);
    }

    @Override
    public void bindHolder(int position, PosterViewHolder holder, WithAuxiliaryFields item) {
        ImageView cover = holder.getCover();
        String poster = item.getPoster();
        RequestManager requestManager = Glide.with(cover.getContext());
        DrawableRequestBuilder requestBuilder = requestManager.load(poster);
        // The thumbnail, crop and target steps run only when load returns a builder.
        if (requestBuilder != null) {
            // A thumbnail at 0.3 shows a version at 30% of full size until the full image arrives.
            // centerCrop then fills the cover's bounds.
            requestBuilder.thumbnail(0.3F);
            requestBuilder.centerCrop();
            requestBuilder.into(cover);
        }
        // Items must also implement WithIdentifier, or this cast throws ClassCastException.
        WithIdentifier identifier = (WithIdentifier) item;
        holder.getPrimaryText().setText(this.localizer.firstLine(identifier));
        holder.getSecondaryText().setText(Localizer.LocalizerExtensionsKt.secondLine$default(this.localizer, identifier, false, 2, null));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }
}
