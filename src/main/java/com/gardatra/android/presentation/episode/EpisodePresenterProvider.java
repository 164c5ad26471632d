/*
 * Builds an EpisodePresenter for the Toothpick injector by taking each constructor dependency from
 * the given scope. createInstance calls createPresenter, which uses the passed scope unchanged as
 * the target scope and looks up eleven dependencies in constructor order. The two IntWrapper
 * values are told apart only by their qualifier name strings. Both annotation flags return false,
 * so the factory reports neither a scope annotation nor a singleton-in-scope annotation.
 */
package com.gardatra.android.presentation.episode;

import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import toothpick.Factory;
import toothpick.Scope;

import kotlinx.coroutines.experimental.Job;

public final class EpisodePresenterProvider implements Factory {

    public EpisodePresenter createPresenter(Scope diScope) {
        Scope targetScope = getTargetScope(diScope);
        // Argument order must match EpisodePresenter's constructor. The two IntWrapper lookups
        // differ only in their qualifier string, so swapping them would still compile and would
        // exchange the two values.
        return new EpisodePresenter(
                targetScope.getInstance(EpisodeContract.EpisodeView.class), targetScope.getInstance(ShareTextBuilder.class),
                targetScope.getInstance(AnalyticsTracker.class), targetScope.getInstance(Job.class),
                targetScope.getInstance(IntWrapper.class, "com.gardatra.android.di.qualifier.FirstIntKey"),
                targetScope.getInstance(IntWrapper.class, "com.gardatra.android.di.qualifier.SecondIntKey"),
                targetScope.getInstance(EpisodeContract.PlayerControl.class), targetScope.getInstance(ExternalNavigator.class),
                targetScope.getInstance(EpisodeContract.SongSearchUseCase.class), targetScope.getInstance(Localizer.class),
                targetScope.getInstance(ShowDetailsRepository.class)
        );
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
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createPresenter(diScope);
    }
}
