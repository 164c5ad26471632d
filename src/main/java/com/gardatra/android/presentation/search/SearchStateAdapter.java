/*
 * Renders SearchState placeholders as a row with an icon and a title, both taken from the state
 * object. The adapter is built with a null listener, and its holders get no listener reference.
 */
package com.gardatra.android.presentation.search;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.android.R;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;

public final class SearchStateAdapter extends BaseAdapterDelegate<WithIdentifier, ClickableViewHolder.OnItemClickListener, SearchStateAdapter.SearchStateViewHolder> {

    public SearchStateAdapter() {
        super(null);
    }

    @Override
    public SearchStateViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchStateViewHolder(parent);
    }

    @Override
    public void bindHolder(int index, SearchStateViewHolder holder, WithIdentifier item) {
        // Mirrors isForViewType; any other item leaves the row unbound.
        if (!(item instanceof SearchState)) {
            return;
        }

        holder.getIconView().setImageResource(((SearchState) item).getIconRes());
        // The int overload of setText resolves a string resource id, so the title comes from app
        // resources.
        holder.getTitleText().setText(((SearchState) item).getTitleRes());
    }

    @Override
    public boolean isForViewType(int index, WithIdentifier item, int viewType) {
        // Only the item's type decides the row type. SearchState items come here, while
        // WithAuxiliaryFields items match SearchResultAdapter.
        return item instanceof SearchState;
    }

    public static final class SearchStateViewHolder extends ClickableViewHolder<ClickableViewHolder.OnItemClickListener> {

        private final ImageView iconView;
        private final TextView titleText;

        public SearchStateViewHolder(ViewGroup parent) {
            super(parent, null, R.layout.view_item_state, true);

            this.iconView = this.itemView.findViewById(R.id.imageView);
            this.titleText = this.itemView.findViewById(R.id.textTitle);
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }
    }
}
