/*
 * Toothpick factory that builds a HomePresenter to serve as the list screen's presenter. Each call
 * resolves eight dependencies from the given scope, among them the ListScreen, a Job, both
 * repositories and the sync scheduler, and constructs a new presenter. It is unscoped, so nothing
 * is cached and no member injection follows.
 */
package com.gardatra.android.presentation.list;

import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.data.sync.Scheduler;
import com.gardatra.android.data.sync.SyncPreferences;
import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;

import kotlinx.coroutines.experimental.Job;
import toothpick.Factory;
import toothpick.Scope;

public final class PopularPresenterFactory implements Factory {

    public HomePresenter createPresenter(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ListContract.ListScreen screen = targetScope.getInstance(ListContract.ListScreen.class);
        Job job = targetScope.getInstance(Job.class);
        DataSource dataSource = targetScope.getInstance(DataSource.class);
        AnalyticsTracker tracker = targetScope.getInstance(AnalyticsTracker.class);
        SyncPreferences syncPreferences = targetScope.getInstance(SyncPreferences.class);
        Scheduler scheduler = targetScope.getInstance(Scheduler.class);
        ShowRepository showRepository = targetScope.getInstance(ShowRepository.class);
        MovieRepository movieRepository = targetScope.getInstance(MovieRepository.class);
        return new HomePresenter(screen, job, dataSource, tracker, syncPreferences, scheduler, showRepository, movieRepository);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        // This is the generic entry point Toothpick calls; it returns the new HomePresenter typed
        // as Object.
        return createPresenter(scope);
    }
}
