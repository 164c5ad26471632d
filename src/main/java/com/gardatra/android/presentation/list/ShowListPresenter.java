package com.gardatra.android.presentation.list;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.repository.ShowRepository;

import g.a.a.f_2;
import kotlinx.coroutines.experimental.bm;

public final class ShowListPresenter extends ListPresenter<Show, ShowRepository> {

    @Override
    protected void onItemSelected(Show item) {
        // Records a "tv_show" selection; the show screen gets a pair of the id and the season
        // count.
        getCenter().logSelectContent(item.getId(), "tv_show", item.getName());
        getRouter().a("screen_show", c.m.a(item.getId(), item.getSeasonCount()));
    }

    public ShowListPresenter(ListContract.Contract.View2 v, bm job, DataSource executor, f_2 router,
            ShowRepository repository, AnalyticsTracker center) {
        super(v, job, executor, router, repository, center);
    }
}
