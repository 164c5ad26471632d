package com.gardatra.android.data.repository;

import com.gardatra.android.data.local.ShowLocalDataSource;
import com.gardatra.android.data.remote.ShowRemoteDataSource;

import h.a_2;
import h.f_2;

/**
 * Builds ShowRepositoryImpl from the local and remote show sources found in the scope.
 */
public final class ShowRepositoryFactory implements a_2 {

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

    public ShowRepositoryImpl createShowRepository(f_2 diScope) {
        f_2 scope = b(diScope);
        return new ShowRepositoryImpl(scope.a(ShowLocalDataSource.class),
            scope.a(ShowRemoteDataSource.class));
    }

    @Override
    public Object c(f_2 diScope) {
        return createShowRepository(diScope);
    }
}
