package com.gardatra.android.presentation.details;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.EpisodeTitleFormatter;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.presentation.navigation.ExternalNavigator;
import com.gardatra.android.presentation.episode.EpisodeContract;

import h.a_2;
import h.f_2;

import kotlinx.coroutines.experimental.bm;

/**
 * Builds a MoviePresenter, taking each constructor argument from the scope.
 */
public final class DetailPresenterFactory implements a_2 {

    @Override
    public f_2 b(f_2 scope) {
        return scope;
    }

    public MoviePresenter a(f_2 scope) {
        f_2 targetScope = b(scope);

        MovieDetailContract.View view = targetScope.a(MovieDetailContract.View.class);
        ShareTextBuilder shareTextBuilder = targetScope.a(ShareTextBuilder.class);
        AnalyticsTracker tracker = targetScope.a(AnalyticsTracker.class);
        bm job = targetScope.a(bm.class);
        // The media id is resolved by its qualifier name; the same qualifier marks the argument of
        // DetailFragment.newInstance.
        IntWrapper idWrapper = targetScope.a(IntWrapper.class, "com.gardatra.android.di.a.c");
        EpisodeContract.PlayerControl playerControl = targetScope.a(EpisodeContract.PlayerControl.class);
        ExternalNavigator navigator = targetScope.a(ExternalNavigator.class);
        EpisodeContract.SongSearchUseCase songSearch = targetScope.a(EpisodeContract.SongSearchUseCase.class);
        EpisodeTitleFormatter localizer = targetScope.a(EpisodeTitleFormatter.class);
        DataSource executor = targetScope.a(DataSource.class);
        MovieRepository repository = targetScope.a(MovieRepository.class);

        // The argument order must match the MoviePresenter constructor, because several parameters
        // are plain interfaces that the compiler cannot tell apart by position mistakes.
        return new MoviePresenter(view, shareTextBuilder, tracker, job, idWrapper, playerControl, navigator,
                songSearch, localizer, executor, repository);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object c(f_2 scope) {
        return a(scope);
    }
}
