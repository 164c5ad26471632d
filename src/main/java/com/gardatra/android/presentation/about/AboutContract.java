/*
 * Presenter and view contract for the about screen. The presenter exposes the row items, header
 * state and time formatting, and handles row, cover and refresh actions. The view shows statistics
 * and about details, and takes error, active and refresh behaviour from its base interfaces.
 */
package com.gardatra.android.presentation.about;

import com.gardatra.android.data.model.Statistic;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.presentation.base.ActiveView;
import com.gardatra.android.presentation.base.ErrorMessageView;
import com.gardatra.android.presentation.base.Refreshable;
import com.gardatra.android.presentation.base.RefreshableView;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

public interface AboutContract {
    interface AboutPresenter extends Refreshable {
        IndexedCollection<AboutItem> getItems();

        boolean shouldExpandHeader();

        /**
         * Formats a time in milliseconds, such as the last sync time, as text.
         */
        String localizeTime(long time);

        void onItemClick(int position);

        void onCoverClick();

        void refresh();
    }

    interface AboutView extends ErrorMessageView, ActiveView, RefreshableView {
        void showStatistic(Statistic statistic);
        void showAboutInfo(Statistic statistic, String subtitle, WithAuxiliaryFields details);
    }
}
