/*
 * CachedRepository for films built from a local and a remote source; it also serves
 * MovieRepository.fetchMovie by delegating to the remote source's fetchById.
 */
package com.gardatra.android.data.repository;

import kotlin.coroutines.experimental.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.base.CachedRepository;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;
import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.remote.MovieRemoteDataSource;

public final class MovieRepositoryImpl extends CachedRepository<Movie, MovieWithSongs> implements MovieRepository {

    public MovieRepositoryImpl(com.gardatra.android.data.local.MovieLocalDataSource local, MovieRemoteDataSource remote) {
        super(local, remote);
        Intrinsics.checkParameterIsNotNull(local, "local");
        Intrinsics.checkParameterIsNotNull(remote, "remote");
    }

    @Override
    public Object fetchMovie(int id, Continuation<? super Result<MovieWithSongs>> continuation) {
        // This is a suspend function seen from Java: the continuation passes straight through, so
        // the Object returned is either the result or the suspension marker.
        return getRemote().fetchById(id, (Continuation) continuation);
    }
}
