/*
 * Toothpick factory that constructs a ShowRemoteDataSource from the DataSource and ApiService
 * bound in the scope it receives.
 */
package com.gardatra.android.data.remote;

import com.gardatra.android.common.DataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ShowRemoteDataSourceFactory implements Factory {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * The factory is neither scope-bound nor a scoped singleton, so each createInstance call
     * returns a fresh instance.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }

    public ShowRemoteDataSource createShowRemote(Scope diScope) {
        // The lookups use the caller's scope unchanged.
        Scope scope = getTargetScope(diScope);
        return new ShowRemoteDataSource(scope.getInstance(DataSource.class),
            scope.getInstance(ApiService.class));
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createShowRemote(diScope);
    }
}
