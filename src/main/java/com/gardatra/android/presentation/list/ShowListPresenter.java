/*
 * Handles a pick in the TV show list. It logs a select-content event of type "tv_show" with the
 * show's id and name, then routes to "screen_show". The view, job, executor, router, show
 * repository and tracker all go unchanged to ListPresenter, which this class extends.
 */
package com.gardatra.android.presentation.list;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.repository.ShowRepository;

import kotlinx.coroutines.experimental.Job;
import ru.terrakok.cicerone.Router;

public final class ShowListPresenter extends ListPresenter<Show, ShowRepository> {

    @Override
    protected void onItemSelected(Show item) {
        getCenter().logSelectContent(item.getId(), "tv_show", item.getName());
        // The show screen gets a Kotlin Pair of the id and the season count, not the id alone.
        getRouter().navigateTo("screen_show", kotlin.TuplesKt.to(item.getId(), item.getSeasonCount()));
    }

    public ShowListPresenter(ListContract.Contract.View view, Job job, DataSource executor, Router router,
            ShowRepository repository, AnalyticsTracker center) {
        super(view, job, executor, router, repository, center);
    }
}
