/*
 * Toothpick factory that builds CatalogPresenterProvider from eight scope lookups: the catalog
 * view, a coroutine Job, the data source, the Router, the movie and show repositories, a Localizer
 * and the analytics tracker. It resolves them in the caller's scope unchanged, declares no scope
 * annotations and builds a new provider on every createInstance call. Each of those types must be
 * bound in the scope or in a parent, or the lookup fails.
 */
package com.gardatra.android.di.module;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.presentation.catalog.CatalogContract;

import toothpick.Scope;

import kotlinx.coroutines.experimental.Job;

import ru.terrakok.cicerone.Router;
import toothpick.Factory;

public final class CatalogPresenterProviderFactory implements Factory {
	public CatalogPresenterProvider createComponent(Scope scope) {
		Scope targetScope = this.getTargetScope(scope);
		return new CatalogPresenterProvider(targetScope.getInstance(CatalogContract.CatalogView.class), targetScope.getInstance(Job.class), targetScope.getInstance(DataSource.class), targetScope.getInstance(Router.class), targetScope.getInstance(MovieRepository.class), targetScope.getInstance(ShowRepository.class), targetScope.getInstance(Localizer.class), targetScope.getInstance(AnalyticsTracker.class));
	}
	
	@Override
	public Object createInstance(Scope scope) {
		return this.createComponent(scope);
	}
	
	@Override
	public Scope getTargetScope(Scope parentScope) {
		return parentScope;
	}
	
	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}
	
	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}
}
