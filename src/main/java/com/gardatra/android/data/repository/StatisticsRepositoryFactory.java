package com.gardatra.android.data.repository;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.StatisticProvider;
import com.gardatra.android.data.remote.ApiService;

import h.a_2;
import h.f_2;

/**
 * Registered for StatisticsRepository, though what it builds is a ShowDataRepository.
 */
public final class StatisticsRepositoryFactory implements a_2 {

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

    public ShowDataRepository createStatisticsRepository(f_2 diScope) {
        f_2 scope = b(diScope);
        // The argument order must match the ShowDataRepository constructor: API, executor,
        // statistic provider, then show repository.
        return new ShowDataRepository(scope.a(ApiService.class),
            scope.a(DataSource.class),
            scope.a(StatisticProvider.class),
            scope.a(ShowRepository.class));
    }

    @Override
    public Object c(f_2 diScope) {
        return createStatisticsRepository(diScope);
    }
}
