/*
 * Declares both sides of the search screen. One is the callbacks the view calls with a query or a
 * selected index and uses to read results; the other is a screen type that only combines refresh
 * and paging behaviour.
 */
package com.gardatra.android.presentation.search;

import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.RefreshableView;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

public interface SearchContract {

    interface SearchCallbacks {
        void onQueryChanged(String query);

        void onItemSelected(int index);

        IndexedCollection<WithIdentifier> getResults();
    }

    interface SearchScreen extends RefreshableView, PagedView {
    }
}
