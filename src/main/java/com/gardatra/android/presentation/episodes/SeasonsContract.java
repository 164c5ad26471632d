/*
 * Groups the contracts between the season screens and their presenters. ItemContract pairs the
 * episode list view, which EpisodeListFragment implements, with a presenter that reloads data,
 * exposes the episodes as an IndexedCollection and handles selection by position. ShowView and
 * Presenter describe the season container screen and its presenter.
 */
package com.gardatra.android.presentation.episodes;

import com.gardatra.android.data.model.Episode;
import com.gardatra.android.presentation.base.AuxiliaryFieldsBinder;
import com.gardatra.android.presentation.base.Cleanable;
import com.gardatra.android.presentation.base.Shareable;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.ErrorMessageView;
import com.gardatra.android.presentation.base.RefreshableView;
import com.gardatra.android.presentation.base.Reloadable;
import com.gardatra.android.presentation.base.Retryable;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

public interface SeasonsContract {

    public interface ItemContract {

        interface ItemPresenter extends Reloadable {
            /**
             * The position is the adapter position passed on from the row click.
             */
            void onItemSelected(int position);

            IndexedCollection<Episode> getDataSource();
        }

        public interface ItemView extends ErrorMessageView, PagedView {
        }
    }


    /**
     * SeasonsFragmentInjector resolves this type and assigns it to the SeasonsFragment presenter.
     */
    interface Presenter extends Cleanable, Retryable, Shareable, Reloadable {
    }

    interface ShowView extends ErrorMessageView, RefreshableView, AuxiliaryFieldsBinder {
        void reloadData();
    }

}
