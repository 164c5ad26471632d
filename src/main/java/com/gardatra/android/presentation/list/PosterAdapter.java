/*
 * Draws one poster card per list item: three text lines produced by the Localizer, plus a
 * background image and a cover image. The constructor builds one transformation chain that every
 * bound row shares: center crop, a blur whose radius is the item spacing, then a gray color
 * filter. createHolder sets the text sizes and raises the cover, and bindHolder refills a holder
 * each time a row is shown.
 */
package com.gardatra.android.presentation.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import kotlin.text.StringsKt;

import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.ui.extensions.ImageLoaderKt;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;

public final class PosterAdapter extends BaseAdapterDelegate<WithAuxiliaryFields, ClickableViewHolder.OnItemClickListener, PopularViewHolder> {

    /**
     * Applied in array order to each background image; the cover image is loaded without them.
     */
    private final Transformation<Bitmap>[] transformations;
    private final int itemSpacing;
    private final Localizer localizer;

    public PopularViewHolder createHolder(ViewGroup parent) {
        PopularViewHolder holder = new PopularViewHolder(parent, getListenerRef());
        Resources res = holder.getContext().getResources();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels.
        holder.getPrimaryText().setTextSize(0, res.getDimension(R.dimen.text_large));
        holder.getSecondaryText().setTextSize(0, res.getDimension(R.dimen.text_primary));
        // The cover's elevation is the item spacing in pixels.
        ViewCompat.setElevation(holder.getCoverImage(), itemSpacing);
        return holder;
    }

    @Override
    public void bindHolder(int position, PopularViewHolder holder, WithAuxiliaryFields item) {
        // Every item must also implement WithIdentifier, since the cast throws ClassCastException
        // otherwise.
        WithIdentifier identifier = (WithIdentifier) item;
        String thirdText = localizer.thirdLine(identifier, true);
        holder.getPrimaryText().setText(localizer.firstLine(identifier));
        holder.getSecondaryText().setText(localizer.secondLine(identifier, true));
        holder.getTertiaryText().setText(thirdText);
        // The third line is hidden when it is null, empty or only whitespace such as "  ", and
        // shown otherwise, so a recycled holder always gets its visibility set again.
        GeneralExtensionsKt.setVisible(holder.getTertiaryText(), !(thirdText == null || StringsKt.isBlank(thirdText)));
        ImageLoaderKt.loadImage$default(holder.getBackgroundImage(), item.getBackground(), transformations,
                R.drawable.background_placeholder, 0.5F, null, null, 48, null);
        ImageLoaderKt.loadImage$default(holder.getCoverImage(), item.getPoster(), null, 0,
                0.0F, null, null, 62, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public PosterAdapter(Context context, ClickableViewHolder.OnItemClickListener listener, Localizer localizer, int itemSpacing) {
        super(listener);
        this.localizer = localizer;
        this.itemSpacing = itemSpacing;
        // Both bitmap transformations draw on Glide's shared bitmap pool for this context, and the
        // blur radius is the same spacing used for the cover's elevation.
        this.transformations = new Transformation[]{new CenterCrop(context), new BlurTransformation(context, Glide.get(context).getBitmapPool(), this.itemSpacing),
                new ColorFilterTransformation(Glide.get(context).getBitmapPool(), ContextCompat.getColor(context, R.color.gray_70pct))};
    }
}
