/*
 * Toothpick factory that builds a DefaultTracker from the navigator and analytics tracker found in
 * the given scope. createInstance goes through createPresenter, the target scope is the passed
 * scope itself, and both annotation flags are false.
 */
package com.gardatra.android.presentation.episode.tracking;

import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultTrackerProvider implements Factory {

    public DefaultTracker createPresenter(Scope diScope) {
        Scope targetScope = getTargetScope(diScope);
        return new DefaultTracker(targetScope.getInstance(ExternalNavigator.class), targetScope.getInstance(AnalyticsTracker.class));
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
