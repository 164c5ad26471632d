/*
 * Toothpick factory that assembles MovieRepositoryImpl from the MovieLocalDataSource and
 * MovieRemoteDataSource resolved in whichever scope it is asked to create in.
 */
package com.gardatra.android.data.repository;

import com.gardatra.android.data.remote.MovieRemoteDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class MovieRepositoryFactory implements Factory {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * The factory is neither scope-bound nor a scoped singleton, so createInstance builds a new
     * repository on every call.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }

    public MovieRepositoryImpl createMovieRepository(Scope diScope) {
        Scope scope = getTargetScope(diScope);
        // The local source comes first, matching the MovieRepositoryImpl constructor.
        return new MovieRepositoryImpl(scope.getInstance(com.gardatra.android.data.local.MovieLocalDataSource.class),
            scope.getInstance(MovieRemoteDataSource.class));
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createMovieRepository(diScope);
    }
}
