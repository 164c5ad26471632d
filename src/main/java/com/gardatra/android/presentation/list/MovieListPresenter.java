package com.gardatra.android.presentation.list;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.repository.MovieRepository;

import g.a.a.f_2;
import kotlinx.coroutines.experimental.bm;

public final class MovieListPresenter extends ListPresenter<Movie, MovieRepository> {

    @Override
    protected void onItemSelected(Movie item) {
        // Records a "movie" selection before opening the movie screen, which takes only the id.
        getCenter().logSelectContent(item.getId(), "movie", item.getName());
        getRouter().a("screen_movie", item.getId());
    }

    public MovieListPresenter(ListContract.Contract.View2 v, bm job, DataSource executor, f_2 router,
            MovieRepository repository, AnalyticsTracker center) {
        super(v, job, executor, router, repository, center);
    }
}
