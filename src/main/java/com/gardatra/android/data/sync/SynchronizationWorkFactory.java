package com.gardatra.android.data.sync;

import h.f_2;

/**
 * Builds SynchronizationWork and fills its fields from the given scope.
 */
public final class SynchronizationWorkFactory implements h.a_2 {
	private h.e_2<SynchronizationWork> injector = new SynchronizationWorkInjector();
	
	public SynchronizationWork createWork(f_2 scope) {
		// Uses the caller's scope unchanged, since b returns its argument.
		f_2 targetScope = this.b(scope);
		SynchronizationWork work = new SynchronizationWork();
		injector.a(work, targetScope);
		return work;
	}
	
	@Override
	public Object c(f_2 scope) {
		return this.createWork(scope);
	}
	
	@Override
	public f_2 b(f_2 parentScope) {
		return parentScope;
	}
	
	/**
	 * Both flags return false for this factory.
	 */
	@Override
	public boolean a() {
		return false;
	}
	
	@Override
	public boolean b() {
		return false;
	}
}
