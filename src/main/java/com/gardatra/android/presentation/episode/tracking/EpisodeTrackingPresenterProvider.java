package com.gardatra.android.presentation.episode.tracking;

import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import h.a_2;
import h.f_2;

/**
 * Factory for EpisodeTrackingPresenter; it makes a new instance, and so a new callback
 * registration, on each call.
 */
public final class EpisodeTrackingPresenterProvider implements a_2 {

    public EpisodeTrackingPresenter createPresenter(f_2 diScope) {
        f_2 it = b(diScope);
        return new EpisodeTrackingPresenter(it.a(ExternalNavigator.class),
                it.a(AnalyticsTracker.class),
                it.a(AnalyticsTracker.StringCallbackProvider.class));
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public f_2 b(f_2 diScope) {
        return diScope;
    }

    @Override
    public Object c(f_2 diScope) {
        return createPresenter(diScope);
    }
}
