package com.gardatra.android.di.module;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.presentation.list.ListContract;

import h.f_2;

import kotlinx.coroutines.experimental.bm;

/**
 * Gets the seven presenter dependencies from the scope in constructor order.
 */
public final class ShowComponentFactory implements h.a_2 {
	public InnerPopularPresenterFactory createComponent(f_2 scope) {
		f_2 targetScope = this.b(scope);
		// Unlike the catalog factory, no EpisodeTitleFormatter is passed.
		return new InnerPopularPresenterFactory(targetScope.a(ListContract.Contract.View2.class), targetScope.a(bm.class), targetScope.a(DataSource.class), targetScope.a(g.a.a.f_2.class), targetScope.a(MovieRepository.class), targetScope.a(ShowRepository.class), targetScope.a(AnalyticsTracker.class));
	}
	
	@Override
	public Object c(f_2 scope) {
		return this.createComponent(scope);
	}
	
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
