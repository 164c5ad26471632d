package com.gardatra.android.data.repository;

import c.c.a.c_2;

import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;
import com.gardatra.android.data.model.Result;

/**
 * Adds a detail fetch for a single movie to the shared model operations.
 */
public interface MovieRepository extends ModelRepository<Movie> {

    /**
     * Returns the extended model with songs, wrapped in a Result.
     */
    Object fetchMovie(int id, c_2<? super Result<MovieWithSongs>> continuation);
}
