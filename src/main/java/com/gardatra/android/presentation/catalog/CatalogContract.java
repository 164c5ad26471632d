/*
 * Pairs the catalog presenter with its view. The view forwards item clicks to onItemClicked and
 * asks getLetter for section labels, and the presenter pushes paged data back through
 * setPagedList.
 */
package com.gardatra.android.presentation.catalog;

import android.arch.paging.PagedList;

import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.Refreshable;
import com.gardatra.android.presentation.base.RefreshableView;

public interface CatalogContract {

    public interface CatalogPresenter extends Refreshable {
        String getLetter(WithAuxiliaryFields item);

        void onItemClicked(int position);
    }

    public interface CatalogView extends RefreshableView, PagedView {
        void setPagedList(PagedList<WithAuxiliaryFields> pagedList);
    }
}
