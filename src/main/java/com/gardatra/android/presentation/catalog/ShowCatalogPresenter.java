/*
 * Catalog presenter for TV shows, built on PagedListPresenter with a ShowRepository. A selected
 * item is cast to Show and logged as a "tv_show" content selection with its id and name. The
 * router then opens "screen_show" with a pair made of the show id and its season count.
 */
package com.gardatra.android.presentation.catalog;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.repository.ShowRepository;

import kotlin.TuplesKt;

import ru.terrakok.cicerone.Router;

import kotlinx.coroutines.experimental.Job;

public final class ShowCatalogPresenter extends PagedListPresenter implements CatalogContract.CatalogPresenter {
    private final String screenName = "screen_catalog_shows";

    public ShowCatalogPresenter(CatalogContract.CatalogView catalogView, Job job, DataSource dataSource, Router router, ShowRepository showRepository, Localizer episodeTitleFormatter, AnalyticsTracker analyticsTracker) {
        super(catalogView, job, dataSource, router, showRepository, episodeTitleFormatter, analyticsTracker);
    }

    @Override
    protected String getScreenName() {
        return this.screenName;
    }

    public void onItemSelected(Show show) {
        getCenter().logSelectContent(show.getId(), "tv_show", show.getName());
        // TuplesKt.to builds a Pair, so the show screen gets the id and the season count as one
        // argument. For example, id 42 with 3 seasons gives Pair(42, 3).
        getRouter().navigateTo("screen_show", TuplesKt.to(show.getId(), show.getSeasonCount()));
    }

    @Override
    public void onItemSelected(WithAuxiliaryFields item) {
        // An item that is not a Show makes this cast throw ClassCastException.
        onItemSelected((Show) item);
    }
}
