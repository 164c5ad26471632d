/*
 * Toothpick factory that builds InnerPopularPresenterProvider from seven scope lookups: the list
 * view, a coroutine Job, the data source, the Router, the movie and show repositories and the
 * analytics tracker. It resolves them in the caller's scope, declares no scope annotation and
 * builds a new provider on every createInstance call. ListFragmentModule binds the list presenter
 * to this provider, and each looked-up type must be bound in the scope or in a parent.
 */
package com.gardatra.android.di.module;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.presentation.list.ListContract;

import kotlinx.coroutines.experimental.Job;
import ru.terrakok.cicerone.Router;
import toothpick.Factory;
import toothpick.Scope;

public final class InnerPopularPresenterProviderFactory implements Factory {
	public InnerPopularPresenterProvider createComponent(Scope scope) {
		Scope targetScope = this.getTargetScope(scope);
		// Unlike the catalog factory, no Localizer is passed.
		return new InnerPopularPresenterProvider(targetScope.getInstance(ListContract.Contract.View.class), targetScope.getInstance(Job.class), targetScope.getInstance(DataSource.class), targetScope.getInstance(Router.class), targetScope.getInstance(MovieRepository.class), targetScope.getInstance(ShowRepository.class), targetScope.getInstance(AnalyticsTracker.class));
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
