/*
 * Toothpick factory that assembles ShowRepositoryImpl from the ShowLocalDataSource and
 * ShowRemoteDataSource resolved in the scope it receives.
 */
package com.gardatra.android.data.repository;

import com.gardatra.android.data.remote.ShowRemoteDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ShowRepositoryFactory implements Factory {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * The factory has no scope annotation and no singleton flag, so each createInstance call
     * produces a separate repository.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }

    public ShowRepositoryImpl createShowRepository(Scope diScope) {
        Scope scope = getTargetScope(diScope);
        // The local source is passed before the remote one, as the ShowRepositoryImpl constructor
        // expects.
        return new ShowRepositoryImpl(scope.getInstance(com.gardatra.android.data.local.ShowLocalDataSource.class),
            scope.getInstance(ShowRemoteDataSource.class));
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createShowRepository(diScope);
    }
}
