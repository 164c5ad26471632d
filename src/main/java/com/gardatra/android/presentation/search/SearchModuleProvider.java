package com.gardatra.android.presentation.search;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;

import h.a_2;
import h.f_2;

import kotlinx.coroutines.experimental.bm;

/**
 * Builds SearchPresenter; the argument order must match the constructor, because most of the
 * parameters have distinct types but are resolved only by class.
 */
public final class SearchModuleProvider implements a_2 {

    public SearchPresenter createPresenter(f_2 diScope) {
        f_2 it = b(diScope);
        return new SearchPresenter(it.a(SearchContract.SearchScreen.class),
                it.a(bm.class),
                it.a(DataSource.class),
                it.a(g.a.a.f_2.class),
                it.a(MovieRepository.class),
                it.a(ShowRepository.class),
                it.a(AnalyticsTracker.class));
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
