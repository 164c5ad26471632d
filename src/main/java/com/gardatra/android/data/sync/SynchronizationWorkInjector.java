/*
 * Sets the three injected fields of SynchronizationWork from a Toothpick scope: the show and movie
 * repositories and the sync preferences. SynchronizationWorkFactory calls it on the object it has
 * just constructed.
 */
package com.gardatra.android.data.sync;

import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SynchronizationWorkInjector implements MemberInjector<SynchronizationWork> {
	@Override
	public void inject(SynchronizationWork synchronizationWork, Scope scope) {
		synchronizationWork.showsRepository = scope.getInstance(ShowRepository.class);
		synchronizationWork.moviesRepository = scope.getInstance(MovieRepository.class);
		synchronizationWork.preferences = scope.getInstance(SyncPreferences.class);
	}
}
