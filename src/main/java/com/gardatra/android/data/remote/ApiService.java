package com.gardatra.android.data.remote;

import com.gardatra.android.data.model.InterestingFact;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.MovieWithSongs;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.model.Statistic;

import f.b.s;
import f.b.t;

import kotlinx.coroutines.experimental.au;

/**
 * Endpoints of the remote API; each call returns a deferred result that the caller awaits.
 */
public interface ApiService {

    @f.b.f_2(a = "show/{id}")
    au<ShowWithSeasons> getShow(@s(a = "id") int showId);

    @f.b.f_2(a = "show")
    au<Show[]> getShows(@t(a = "is_popular") Boolean isPopular);

    @f.b.f_2(a = "film")
    au<Movie[]> getMovies(@t(a = "is_popular") Boolean isPopular);

    /**
     * Returns the film together with its songs, not the plain Movie used in list calls.
     */
    @f.b.f_2(a = "film/{id}")
    au<MovieWithSongs> getMovie(@s(a = "id") int movieId);

    @f.b.f_2(a = "did_you_know")
    au<InterestingFact[]> getInterestingFacts();

    @f.b.f_2(a = "statistics")
    au<Statistic> getStatistics();

}
