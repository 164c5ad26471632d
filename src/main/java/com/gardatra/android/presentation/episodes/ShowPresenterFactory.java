package com.gardatra.android.presentation.episodes;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import kotlinx.coroutines.experimental.Job;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates ShowPresenter with all ten dependencies taken from the given scope. A missing binding
 * makes construction fail at this call.
 */
public final class ShowPresenterFactory implements Factory {
    @Override
    public ShowPresenter createInstance(Scope scope) {
        // The ThirdIntKey name is a plain string that must equal the qualifier class's full name,
        // or the show id bound by SeasonsFragmentModule is not found. That module binds
        // ShowPresenter singletonInScope, so within that scope this runs at most once.
        Scope targetScope = getTargetScope(scope);
        // Argument order must match the ShowPresenter constructor. The IntWrapper is fetched by a
        // name distinct from the one used in EpisodeListPresenterFactory, so each presenter reads its
        // own value. The same Localizer type is also used by the episode adapter.
        return new ShowPresenter(targetScope.getInstance(SeasonsContract.ShowView.class), targetScope.getInstance(Job.class), targetScope.getInstance(IntWrapper.class, "com.gardatra.android.di.qualifier.ThirdIntKey"), targetScope.getInstance(DataSource.class), targetScope.getInstance(ExternalNavigator.class), targetScope.getInstance(ShowRepository.class), targetScope.getInstance(ShowDetailsRepository.class), targetScope.getInstance(ShareTextBuilder.class), targetScope.getInstance(Localizer.class), targetScope.getInstance(AnalyticsTracker.class));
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
