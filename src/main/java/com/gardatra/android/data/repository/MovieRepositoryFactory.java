package com.gardatra.android.data.repository;

import com.gardatra.android.data.local.MovieLocalDataSource;
import com.gardatra.android.data.remote.MovieRemoteDataSource;

import h.a_2;
import h.f_2;

/**
 * Builds MovieRepositoryImpl from the local and remote movie sources found in the scope.
 */
public final class MovieRepositoryFactory implements a_2 {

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

    public MovieRepositoryImpl createMovieRepository(f_2 diScope) {
        f_2 scope = b(diScope);
        return new MovieRepositoryImpl(scope.a(MovieLocalDataSource.class),
            scope.a(MovieRemoteDataSource.class));
    }

    @Override
    public Object c(f_2 diScope) {
        return createMovieRepository(diScope);
    }
}
