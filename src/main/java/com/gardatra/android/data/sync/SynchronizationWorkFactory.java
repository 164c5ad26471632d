/*
 * Creates SynchronizationWork for Toothpick. It takes the Context and WorkerParameters for the
 * constructor from the given scope, then lets SynchronizationWorkInjector fill the remaining
 * fields from the same scope. No scope annotation is declared, and createWork builds a new
 * instance on every call.
 */
package com.gardatra.android.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SynchronizationWorkFactory implements Factory {
	private MemberInjector<SynchronizationWork> injector = new SynchronizationWorkInjector();
	
	public SynchronizationWork createWork(Scope scope) {
		// Uses the caller's scope unchanged, since getTargetScope returns its argument.
		Scope targetScope = this.getTargetScope(scope);
		SynchronizationWork work = new SynchronizationWork(targetScope.getInstance(Context.class), targetScope.getInstance(WorkerParameters.class));
		injector.inject(work, targetScope);
		return work;
	}
	
	@Override
	public Object createInstance(Scope scope) {
		return this.createWork(scope);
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
