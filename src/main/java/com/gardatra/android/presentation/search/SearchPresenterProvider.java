/*
 * Toothpick factory that builds a SearchPresenter from seven dependencies resolved in the given
 * scope. They are the screen, a coroutine Job, a data source, the navigation Router, the movie and
 * show repositories and the analytics tracker. createInstance calls createPresenter, the target
 * scope is the passed scope, and both annotation flags are false.
 */
package com.gardatra.android.presentation.search;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;

import toothpick.Factory;
import toothpick.Scope;

import kotlinx.coroutines.experimental.Job;

import ru.terrakok.cicerone.Router;

public final class SearchPresenterProvider implements Factory {

    public SearchPresenter createPresenter(Scope diScope) {
        Scope targetScope = getTargetScope(diScope);
        // Argument order must match SearchPresenter's constructor. Every lookup is unqualified, so
        // the scope needs an unnamed binding for each of these types.
        return new SearchPresenter(targetScope.getInstance(SearchContract.SearchScreen.class),
                targetScope.getInstance(Job.class),
                targetScope.getInstance(DataSource.class),
                targetScope.getInstance(Router.class),
                targetScope.getInstance(MovieRepository.class),
                targetScope.getInstance(ShowRepository.class),
                targetScope.getInstance(AnalyticsTracker.class));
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
