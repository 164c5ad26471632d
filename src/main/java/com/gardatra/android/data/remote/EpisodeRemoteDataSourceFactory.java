/*
 * Toothpick factory that builds an EpisodeRemoteDataSource from the DataSource and ApiService
 * bound in the scope it is given.
 */
package com.gardatra.android.data.remote;

import com.gardatra.android.common.DataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class EpisodeRemoteDataSourceFactory implements Factory {

    @Override
    public boolean hasScopeAnnotation() {
        // The factory is not tied to a scope annotation and is not a scoped singleton, so each
        // createInstance call yields a new object.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }

    public EpisodeRemoteDataSource createEpisodeRemote(Scope diScope) {
        // getTargetScope returns the incoming scope, so both constructor arguments resolve there.
        Scope scope = getTargetScope(diScope);
        return new EpisodeRemoteDataSource(scope.getInstance(DataSource.class),
            scope.getInstance(ApiService.class));
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createEpisodeRemote(diScope);
    }
}
