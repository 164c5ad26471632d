/*
 * Toothpick factory that builds an EpisodeTrackingPresenter from the scope's navigator, analytics
 * tracker and callback provider. Each instance it creates registers itself with that callback
 * provider in its constructor. The target scope is the passed scope, and both annotation flags are
 * false.
 */
package com.gardatra.android.presentation.episode.tracking;

import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import toothpick.Factory;
import toothpick.Scope;

public final class EpisodeTrackingPresenterProvider implements Factory {

    public EpisodeTrackingPresenter createPresenter(Scope diScope) {
        Scope targetScope = getTargetScope(diScope);
        return new EpisodeTrackingPresenter(targetScope.getInstance(ExternalNavigator.class),
                targetScope.getInstance(AnalyticsTracker.class),
                targetScope.getInstance(AnalyticsTracker.StringCallbackProvider.class));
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
