/*
 * Handles a pick in the movie list. It logs a select-content event of type "movie" with the
 * movie's id and name, then routes to "screen_movie" with the id. The view, job, executor, router,
 * movie repository and tracker all go unchanged to ListPresenter, which this class extends.
 */
package com.gardatra.android.presentation.list;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.repository.MovieRepository;

import kotlinx.coroutines.experimental.Job;
import ru.terrakok.cicerone.Router;

public final class MovieListPresenter extends ListPresenter<Movie, MovieRepository> {

    @Override
    protected void onItemSelected(Movie item) {
        // The event is logged before navigation starts.
        getCenter().logSelectContent(item.getId(), "movie", item.getName());
        getRouter().navigateTo("screen_movie", item.getId());
    }

    public MovieListPresenter(ListContract.Contract.View view, Job job, DataSource executor, Router router,
            MovieRepository repository, AnalyticsTracker center) {
        super(view, job, executor, router, repository, center);
    }
}
