/*
 * Groups the contracts for list screens. ListScreen and ListPresenter pair a presenter that can
 * retry and refresh with a view that shows errors and reloads. Contract pairs the refreshable,
 * paged view that ListFragment implements with a presenter that supplies the items and takes
 * clicks by position.
 */
package com.gardatra.android.presentation.list;

import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.ErrorMessageView;
import com.gardatra.android.presentation.base.Refreshable;
import com.gardatra.android.presentation.base.RefreshableView;
import com.gardatra.android.presentation.base.Reloadable;
import com.gardatra.android.presentation.base.Retryable;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

public interface ListContract {
    interface ListScreen extends ErrorMessageView, Reloadable, RefreshableView {
    }

    interface ListPresenter extends Retryable, Refreshable {
    }

    interface Contract {

        interface View extends Refreshable, PagedView {
        }

        interface Presenter extends Refreshable {
            /**
             * Receives the adapter position passed on by ListFragment.onItemClick.
             */
            void onItemClicked(int position);

            IndexedCollection<WithAuxiliaryFields> getItems();
        }
    }
}
