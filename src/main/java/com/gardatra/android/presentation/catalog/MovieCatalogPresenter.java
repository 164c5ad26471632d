/*
 * Catalog presenter for movies, built on PagedListPresenter with a MovieRepository. Its screen
 * name is "screen_catalog_movies". A selected item must be a Movie. It is logged as a "movie"
 * content selection with its id and name, and then the router opens "screen_movie" with the movie
 * id.
 */
package com.gardatra.android.presentation.catalog;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.repository.MovieRepository;

import ru.terrakok.cicerone.Router;

import kotlinx.coroutines.experimental.Job;

public final class MovieCatalogPresenter extends PagedListPresenter implements CatalogContract.CatalogPresenter {
    private final String screenName = "screen_catalog_movies";

    public MovieCatalogPresenter(CatalogContract.CatalogView catalogView, Job job, DataSource dataSource, Router router, MovieRepository movieRepository, Localizer episodeTitleFormatter, AnalyticsTracker analyticsTracker) {
        super(catalogView, job, dataSource, router, movieRepository, episodeTitleFormatter, analyticsTracker);
    }

    @Override
    protected String getScreenName() {
        return this.screenName;
    }

    public void onItemSelected(Movie movie) {
        getCenter().logSelectContent(movie.getId(), "movie", movie.getName());
        getRouter().navigateTo("screen_movie", movie.getId());
    }

    @Override
    public void onItemSelected(WithAuxiliaryFields item) {
        // An item that is not a Movie makes this cast throw ClassCastException.
        onItemSelected((Movie) item);
    }
}
