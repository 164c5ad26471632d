/*
 * Supplies sticky category headers for search results. Show items and Movie items get different
 * header ids, and the header text is chosen by the same type checks. Header holders are built with
 * no listener reference.
 */
package com.gardatra.android.presentation.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.widget.StickyHeaderDecoration;

public final class SearchCategoryAdapter implements StickyHeaderDecoration.StickyHeaderAdapter<WithIdentifier> {

    @Override
    public SearchCategoryViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchCategoryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(int index, RecyclerView.ViewHolder holder, WithIdentifier item) {
        // A holder of any other type is returned untouched instead of being cast.
        if (!(holder instanceof SearchCategoryViewHolder)) {
            return;
        }

        TextView view = ((SearchCategoryViewHolder) holder).getTitleView();
        // An item that is neither a Show nor a Movie leaves the title text unchanged.
        if (item instanceof Show) {
            view.setText(R.string.tv_shows);
        } else if (item instanceof Movie) {
            view.setText(R.string.movies);
        }
    }

    @Override
    public long getHeaderId(WithIdentifier item, int index) {
        // Fixed ids: 10 for shows and 20 for movies. Any other item, including null, yields -1.
        // For example, [Show, Show, Movie] gives 10, 10, 20.
        return item instanceof Show ? 10L : item instanceof Movie ? 20L : -1L;
    }

    @Override
    public boolean isStickyHeader(int index, WithIdentifier item, int count) {
        // This is true for every non-null item; rows without a category get no header anyway
        // (header id -1).
        return item instanceof WithIdentifier;
    }

    public static final class SearchCategoryViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

        private final TextView titleView;

        public SearchCategoryViewHolder(ViewGroup parent) {
            super(parent, null, R.layout.view_item_category, false);

            this.titleView = this.itemView.findViewById(R.id.textView);
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
