package com.gardatra.android.presentation.list;

import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.data.sync.Scheduler;
import com.gardatra.android.data.sync.SyncPreferences;
import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;

import kotlinx.coroutines.experimental.Job;

/**
 * Builds a HomePresenter from eight dependencies resolved from the scope. Each one must be bound
 * there, and the constructor argument order must match the lookups.
 */
public final class PopularPresenterFactory implements h.a_2 {

    public HomePresenter createPresenter(h.f_2 scope) {
        h.f_2 ds = b(scope);
        ListContract.ListScreen screen = ds.a(ListContract.ListScreen.class);
        Job job = ds.a(Job.class);
        DataSource dataSource = ds.a(DataSource.class);
        AnalyticsTracker tracker = ds.a(AnalyticsTracker.class);
        SyncPreferences syncPreferences = ds.a(SyncPreferences.class);
        Scheduler scheduler = ds.a(Scheduler.class);
        ShowRepository showRepository = ds.a(ShowRepository.class);
        MovieRepository movieRepository = ds.a(MovieRepository.class);
        return new HomePresenter(screen, job, dataSource, tracker, syncPreferences, scheduler, showRepository, movieRepository);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public h.f_2 b(h.f_2 scope) {
        return scope;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object c(h.f_2 scope) {
        return createPresenter(scope);
    }
}
