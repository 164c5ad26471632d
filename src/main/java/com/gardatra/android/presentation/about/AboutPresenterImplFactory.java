/*
 * Toothpick factory that builds AboutPresenterImpl. It looks up its seven dependencies in the
 * requesting scope and passes them in constructor order. The factory caches nothing, so every call
 * creates a new presenter.
 */
package com.gardatra.android.presentation.about;

import com.gardatra.android.data.repository.StatisticsRepository;
import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import kotlinx.coroutines.experimental.Job;
import toothpick.Factory;
import toothpick.Scope;

public final class AboutPresenterImplFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public AboutPresenterImpl create(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The scope must bind an AboutView, as a fragment module does when it binds the fragment
        // as its own view.
        AboutContract.AboutView view = targetScope.getInstance(AboutContract.AboutView.class);
        // In scopes built from AndroidModule subclasses this is the lifecycle-bound job, so the
        // presenter's work is cancelled when the owner is destroyed.
        Job job = targetScope.getInstance(Job.class);
        Localizer localizer = targetScope.getInstance(Localizer.class);
        DataSource dataSource = targetScope.getInstance(DataSource.class);
        StatisticsRepository repository = targetScope.getInstance(StatisticsRepository.class);
        ExternalNavigator navigator = targetScope.getInstance(ExternalNavigator.class);
        AnalyticsTracker tracker = targetScope.getInstance(AnalyticsTracker.class);
        return new AboutPresenterImpl(view, job, localizer, dataSource, repository, navigator, tracker);
    }

    /**
     * Both flags are false, so the factory caches nothing and any reuse must come from the binding
     * itself.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        return create(scope);
    }
}
