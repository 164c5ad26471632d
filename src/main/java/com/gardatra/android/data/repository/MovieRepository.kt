/*
 * ModelRepository for Movie that adds fetchMovie, which returns a film's MovieWithSongs detail
 * wrapped in Result.
 */
package com.gardatra.android.data.repository

import com.gardatra.android.data.model.Movie
import com.gardatra.android.data.model.MovieWithSongs
import com.gardatra.android.data.model.Result

interface MovieRepository : ModelRepository<Movie> {

    suspend fun fetchMovie(id: Int): Result<MovieWithSongs>
}
