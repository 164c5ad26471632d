package com.gardatra.android.presentation.episode;

import com.gardatra.android.common.EpisodeTitleFormatter;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.presentation.navigation.ExternalNavigator;

import h.a_2;
import h.f_2;

import kotlinx.coroutines.experimental.bm;

/**
 * Factory that builds an EpisodePresenter from the scope passed in; it returns a new instance on
 * every call and keeps no state.
 */
public final class EpisodePresenterProvider implements a_2 {

    public EpisodePresenter createPresenter(f_2 diScope) {
        f_2 it = b(diScope);
        // Argument order must match the EpisodePresenter constructor; the two IntWrapper values
        // differ only by their name qualifier, so swapping the qualifiers swaps the values without
        // any compile error.
        return new EpisodePresenter(
                it.a(EpisodeContract.EpisodeView.class), it.a(ShareTextBuilder.class),
                it.a(AnalyticsTracker.class), it.a(bm.class),
                it.a(IntWrapper.class, "com.gardatra.android.di.a.b"),
                it.a(IntWrapper.class, "com.gardatra.android.di.a.a"),
                it.a(EpisodeContract.PlayerControl.class), it.a(ExternalNavigator.class),
                it.a(EpisodeContract.SongSearchUseCase.class), it.a(EpisodeTitleFormatter.class),
                it.a(ShowDetailsRepository.class)
        );
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    /**
     * Returns the scope unchanged, so lookups run against the caller's scope.
     */
    @Override
    public f_2 b(f_2 diScope) {
        return diScope;
    }

    @Override
    public Object c(f_2 diScope) {
        return createPresenter(diScope);
    }
}
