package com.gardatra.android.presentation.episodes;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.repository.ShowDetailsRepository;

import kotlinx.coroutines.experimental.Job;
import ru.terrakok.cicerone.Router;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates EpisodeListPresenter with every dependency taken from the given scope. It has no scope
 * annotation, so instances are not shared.
 */
public final class EpisodeListPresenterFactory implements Factory {
    @Override
    public EpisodeListPresenter createInstance(Scope scope) {
        // The FirstIntKey name is a plain string. It must equal the qualifier class's full name,
        // so renaming or moving that class without updating this string breaks the lookup.
        Scope targetScope = getTargetScope(scope);
        // Argument order must match the EpisodeListPresenter constructor. The IntWrapper is fetched by
        // its name, so this binding is separate from the differently named IntWrapper used by
        // ShowPresenterFactory. Each call builds a new presenter.
        return new EpisodeListPresenter(targetScope.getInstance(SeasonsContract.ItemContract.ItemView.class), targetScope.getInstance(Job.class), targetScope.getInstance(IntWrapper.class, "com.gardatra.android.di.qualifier.FirstIntKey"), targetScope.getInstance(DataSource.class), targetScope.getInstance(Router.class), targetScope.getInstance(ShowDetailsRepository.class), targetScope.getInstance(AnalyticsTracker.class));
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
