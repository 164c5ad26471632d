package com.gardatra.android.data.sync;

import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;

import h.f_2;

/**
 * Sets the repositories and preferences fields directly from the scope.
 */
public final class SynchronizationWorkInjector implements h.e_2<SynchronizationWork> {
	@Override
	public void a(SynchronizationWork synchronizationWork, f_2 scope) {
		synchronizationWork.showsRepository = scope.a(ShowRepository.class);
		synchronizationWork.moviesRepository = scope.a(MovieRepository.class);
		synchronizationWork.preferences = scope.a(SyncPreferences.class);
	}
}
