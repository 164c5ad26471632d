package com.gardatra.android.di.module;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.EpisodeTitleFormatter;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.presentation.catalog.CatalogContract;

import h.f_2;

import kotlinx.coroutines.experimental.bm;

/**
 * Gets the catalog presenter's eight dependencies from the scope in constructor order.
 */
public final class CastComponentFactory implements h.a_2 {
	public CatalogPresenterFactory createComponent(f_2 scope) {
		f_2 targetScope = this.b(scope);
		// Each lookup must match the constructor parameter order exactly.
		return new CatalogPresenterFactory(targetScope.a(CatalogContract.CatalogView.class), targetScope.a(bm.class), targetScope.a(DataSource.class), targetScope.a(g.a.a.f_2.class), targetScope.a(MovieRepository.class), targetScope.a(ShowRepository.class), targetScope.a(EpisodeTitleFormatter.class), targetScope.a(AnalyticsTracker.class));
	}
	
	@Override
	public Object c(f_2 scope) {
		return this.createComponent(scope);
	}
	
	/**
	 * Resolves from the scope it is given; both flags below are false.
	 */
	@Override
	public f_2 b(f_2 parentScope) {
		return parentScope;
	}
	
	@Override
	public boolean a() {
		return false;
	}
	
	@Override
	public boolean b() {
		return false;
	}
}
