package com.gardatra.android.data.remote;

import com.gardatra.android.common.DataSource;

import h.a_2;
import h.f_2;

/**
 * Builds ShowRemoteDataSource from the executor and ApiService found in the given scope.
 */
public final class ShowRemoteDataSourceFactory implements a_2 {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public f_2 b(f_2 diScope) {
        return diScope;
    }

    public ShowRemoteDataSource createShowRemote(f_2 diScope) {
        f_2 scope = b(diScope);
        return new ShowRemoteDataSource(scope.a(DataSource.class),
            scope.a(ApiService.class));
    }

    @Override
    public Object c(f_2 diScope) {
        return createShowRemote(diScope);
    }
}
