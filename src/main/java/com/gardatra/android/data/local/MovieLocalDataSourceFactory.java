/*
 * Toothpick factory for MovieLocalDataSource. createInstance pulls the executor, database and
 * localizer from the scope it is given and passes them to the constructor, building a new instance
 * on every call.
 */
package com.gardatra.android.data.local;

import toothpick.Factory;
import toothpick.Scope;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;

/**
 * Builds a new MovieLocalDataSource from the dependencies the scope provides. Both flags return false.
 */
public final class MovieLocalDataSourceFactory implements Factory {
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createRepository(diScope);
    }

    public MovieLocalDataSource createRepository(Scope diScope) {
        // getTargetScope returns its argument unchanged, so dependencies are resolved from the
        // scope passed in.
        diScope = getTargetScope(diScope);
        DataSource executor = diScope.getInstance(DataSource.class);
        GardatraDatabase database = diScope.getInstance(GardatraDatabase.class);
        Localizer localizer = diScope.getInstance(Localizer.class);
        return new MovieLocalDataSource(executor, database, localizer);
    }

    @Override
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }
}
