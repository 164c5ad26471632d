/*
 * Toothpick factory that builds a MoviePresenter for the detail screen. create resolves the view
 * and ten more dependencies from the given scope, including the movie id wrapper found under a
 * qualifier name, and passes all eleven to the constructor. Both annotation flags are false, so
 * the presenter is bound to no scope and not held as a singleton; each call builds a new one.
 */
package com.gardatra.android.presentation.details;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.presentation.navigation.ExternalNavigator;
import com.gardatra.android.presentation.episode.EpisodeContract;

import toothpick.Factory;
import toothpick.Scope;

import kotlinx.coroutines.experimental.Job;

public final class DetailPresenterFactory implements Factory {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public MoviePresenter create(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // The view comes from the scope rather than from the caller, so the scope must bind
        // MovieDetailContract.View before create is called.
        MovieDetailContract.View view = targetScope.getInstance(MovieDetailContract.View.class);
        ShareTextBuilder shareTextBuilder = targetScope.getInstance(ShareTextBuilder.class);
        AnalyticsTracker tracker = targetScope.getInstance(AnalyticsTracker.class);
        Job job = targetScope.getInstance(Job.class);
        // The movie id is resolved by its qualifier name; the same qualifier marks the argument of
        // DetailFragment.newInstance.
        IntWrapper idWrapper = targetScope.getInstance(IntWrapper.class, "com.gardatra.android.di.qualifier.ThirdIntKey");
        EpisodeContract.PlayerControl playerControl = targetScope.getInstance(EpisodeContract.PlayerControl.class);
        ExternalNavigator navigator = targetScope.getInstance(ExternalNavigator.class);
        EpisodeContract.SongSearchUseCase songSearch = targetScope.getInstance(EpisodeContract.SongSearchUseCase.class);
        Localizer localizer = targetScope.getInstance(Localizer.class);
        DataSource executor = targetScope.getInstance(DataSource.class);
        MovieRepository repository = targetScope.getInstance(MovieRepository.class);

        // The arguments must stay in the order of the constructor's parameters.
        return new MoviePresenter(view, shareTextBuilder, tracker, job, idWrapper, playerControl, navigator,
                songSearch, localizer, executor, repository);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        return create(scope);
    }
}
