/*
 * Toothpick factory that resolves four dependencies from the injecting scope and passes them to
 * StatisticsRepositoryImpl. ShowRepository is looked up by its interface, so whichever
 * implementation the scope binds is the one used.
 */
package com.gardatra.android.data.repository;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.StatisticProvider;
import com.gardatra.android.data.remote.ApiService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds StatisticsRepositoryImpl, which LaunchActivityModule binds to StatisticsRepository.
 */
public final class StatisticsRepositoryFactory implements Factory {

    /**
     * Unscoped and not a singleton: every createInstance call constructs a fresh
     * StatisticsRepositoryImpl.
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
    public Scope getTargetScope(Scope diScope) {
        // Returning the given scope means all four lookups below happen in the scope that
        // requested the repository.
        return diScope;
    }

    public StatisticsRepositoryImpl createStatisticsRepository(Scope diScope) {
        Scope scope = getTargetScope(diScope);
        // The argument order must match the StatisticsRepositoryImpl constructor: API, executor,
        // statistic provider, then show repository.
        return new StatisticsRepositoryImpl(scope.getInstance(ApiService.class),
            scope.getInstance(DataSource.class),
            scope.getInstance(StatisticProvider.class),
            scope.getInstance(ShowRepository.class));
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createStatisticsRepository(diScope);
    }
}
