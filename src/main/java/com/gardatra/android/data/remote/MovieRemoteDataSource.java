package com.gardatra.android.data.remote;

import c.e.b.i;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.data.base.ModelLoader;
import com.gardatra.android.data.base.RemoteRepository;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;

import kotlinx.coroutines.experimental.au;

/**
 * Remote source for movies; the list and detail calls are routed through the adapter handed to
 * RemoteRepository.
 */
public final class MovieRemoteDataSource extends RemoteRepository<Movie, MovieWithSongs> {

    private final ModelLoader<Movie, MovieWithSongs> adapter;

    @Override
    protected ModelLoader<Movie, MovieWithSongs> getService() {
        return adapter;
    }

    public MovieRemoteDataSource(DataSource executor, final ApiService api) {
        super(executor);
        i.b(executor, "executor");
        i.b(api, "api");

        // Anonymous loader that maps the generic list and detail calls onto the film endpoints of
        // ApiService.
        this.adapter = new ModelLoader<Movie, MovieWithSongs>() {

            @Override
            public au<Movie[]> loadAll(Boolean popular) {
                return api.getMovies(popular);
            }

            @Override
            public au<MovieWithSongs> loadExtended(int id) {
                return api.getMovie(id);
            }
        };
    }
}
