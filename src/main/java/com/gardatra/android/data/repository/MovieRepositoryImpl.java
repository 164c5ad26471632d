package com.gardatra.android.data.repository;

import c.c.a.c_2;
import c.e.b.i;

import com.gardatra.android.data.base.CachedRepository;
import com.gardatra.android.data.local.MovieLocalDataSource;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;
import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.remote.MovieRemoteDataSource;

/**
 * Movie repository with a local cache and a remote source, both handled by CachedRepository.
 */
public final class MovieRepositoryImpl extends CachedRepository<Movie, MovieWithSongs> implements MovieRepository {

    public MovieRepositoryImpl(MovieLocalDataSource local, MovieRemoteDataSource remote) {
        super(local, remote);
        i.b(local, "local");
        i.b(remote, "remote");
    }

    @Override
    public Object fetchMovie(int id, c_2<? super Result<MovieWithSongs>> continuation) {
        return getRemote().getById(id, continuation);
    }
}
