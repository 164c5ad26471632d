/*
 * Retrofit endpoint declarations for shows, films, facts and statistics; each call returns a
 * coroutine Deferred that callers await for the parsed body.
 */
package com.gardatra.android.data.remote;

import com.gardatra.android.data.model.InterestingFact;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.model.Statistic;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlinx.coroutines.experimental.Deferred;

public interface ApiService {

    @GET("show/{id}")
    Deferred<ShowWithSeasons> getShow(@Path("id") int showId);

    /**
     * Retrofit leaves a null flag out of the URL: getShows(null) requests "show", while
     * getShows(true) requests "show?is_popular=true".
     */
    @GET("show")
    Deferred<Show[]> getShows(@Query("is_popular") Boolean isPopular);

    @GET("film")
    Deferred<Movie[]> getMovies(@Query("is_popular") Boolean isPopular);

    @GET("film/{id}")
    Deferred<MovieWithSongs> getMovie(@Path("id") int movieId);

    @GET("did_you_know")
    Deferred<InterestingFact[]> getInterestingFacts();

    @GET("statistics")
    Deferred<Statistic> getStatistics();

}
