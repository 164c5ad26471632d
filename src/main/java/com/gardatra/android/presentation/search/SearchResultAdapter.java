/*
 * Binds search results that carry auxiliary fields into rows with a cover image, plus a title and
 * subtitle produced by the Localizer. Each row view is also tagged with a Boolean that says
 * whether it ends a run of same-kind items, found by peeking at the next entry in the shared
 * results collection. isForViewType and bindHolder both test for WithAuxiliaryFields, so other
 * items are left to other delegates.
 */
package com.gardatra.android.presentation.search;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.ui.extensions.ImageLoaderKt;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

import java.lang.ref.WeakReference;

public final class SearchResultAdapter extends BaseAdapterDelegate<WithIdentifier, ClickableViewHolder.OnItemClickListener, SearchResultAdapter.SearchResultViewHolder> {

    private final Localizer localizer;
    /**
     * The collection whose entries this adapter renders; it is used here only to look at the item
     * after the one being bound.
     */
    private final IndexedCollection<WithIdentifier> results;

    public SearchResultAdapter(ClickableViewHolder.OnItemClickListener listener,
                               Localizer localizer,
                               IndexedCollection<? extends WithIdentifier> results) {
        super(listener);

        this.localizer = localizer;
        // Only get() is called on this collection, so storing a subtype collection under the wider
        // element type is used for reads only.
        this.results = (IndexedCollection<WithIdentifier>) results;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchResultViewHolder(parent, getListenerRef());
    }

    @Override
    public void bindHolder(int index, SearchResultViewHolder holder, WithIdentifier item) {
        // Mirrors isForViewType; any other item leaves the row's previous contents in place.
        if (!(item instanceof WithAuxiliaryFields)) {
            return;
        }

        ImageLoaderKt.loadImage$default(holder.getCoverImage(), ((WithAuxiliaryFields) item).getPoster(), null, 0, 0.0f, null, null, 62, null);


        holder.getTitleText().setText(localizer.firstLine(item));
        holder.getSubtitleText().setText(
                Localizer.LocalizerExtensionsKt.secondLine$default(localizer, item, false, 2, null)
        );
        // True when the next item is of another kind or there is none: in [Show, Show, Movie] the
        // second show and the movie are tagged true. results.get(index + 1) is called even for the
        // last row, so the collection must tolerate an out-of-range index.
        holder.itemView.setTag(
                !item.getClass().isInstance(results.get(index + 1))
        );
    }

    @Override
    public boolean isForViewType(int index, WithIdentifier item, int viewType) {
        // Row type depends only on the item's type; the index and viewType are ignored.
        return item instanceof WithAuxiliaryFields;
    }

    public static final class SearchResultViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView subtitleText;

        public SearchResultViewHolder(ViewGroup parent, WeakReference<ClickableViewHolder.OnItemClickListener> listenerRef) {
            super(parent, listenerRef, R.layout.view_item_result, true);

            this.coverImage = this.itemView.findViewById(R.id.imageCover);
            this.titleText = this.itemView.findViewById(R.id.textPrimary);
            this.subtitleText = this.itemView.findViewById(R.id.textSecondary);
        }

        public final ImageView getCoverImage() {
            return this.coverImage;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final TextView getSubtitleText() {
            return this.subtitleText;
        }
    }
}
