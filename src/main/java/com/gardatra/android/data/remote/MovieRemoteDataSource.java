/*
 * Film-specific RemoteRepository. It passes the executor to the base class and answers getService
 * with a ModelLoader. That loader forwards list loads to ApiService.getMovies and detail loads to
 * ApiService.getMovie. The loader is built once in the constructor and kept in a final field for
 * the object's lifetime.
 */
package com.gardatra.android.data.remote;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.data.base.ModelLoader;
import com.gardatra.android.data.base.RemoteRepository;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;

import kotlinx.coroutines.experimental.Deferred;

public final class MovieRemoteDataSource extends RemoteRepository<Movie, MovieWithSongs> {

    private final ModelLoader<Movie, MovieWithSongs> adapter;

    @Override
    protected ModelLoader<Movie, MovieWithSongs> getService() {
        return adapter;
    }

    public MovieRemoteDataSource(DataSource executor, final ApiService api) {
        super(executor);
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        Intrinsics.checkParameterIsNotNull(api, "api");

        this.adapter = new ModelLoader<Movie, MovieWithSongs>() {

            @Override
            public Deferred<Movie[]> loadAll(Boolean popular) {
                // The popular flag is forwarded unchanged, including null.
                return api.getMovies(popular);
            }

            @Override
            public Deferred<MovieWithSongs> loadExtended(int id) {
                return api.getMovie(id);
            }
        };
    }
}
