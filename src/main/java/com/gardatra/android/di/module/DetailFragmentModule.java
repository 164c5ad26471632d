/*
 * Toothpick module for the movie detail screen, built on AnalyticsModule. It binds the fragment as
 * the view, MoviePresenter as the presenter, the fragment's movie id as a qualified IntWrapper and
 * a PlayerControl that PlayerAssistant builds from the fragment. The id is read once, when the
 * module is created, so it must already be set on the fragment by then.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AnalyticsModule;
import com.gardatra.android.di.qualifier.ThirdIntKey;
import com.gardatra.android.presentation.details.DetailFragment;
import com.gardatra.android.presentation.details.MovieDetailContract;
import com.gardatra.android.presentation.details.MoviePresenter;
import com.gardatra.android.presentation.episode.EpisodeContract;
import com.gardatra.android.presentation.episode.PlayerAssistant;

public final class DetailFragmentModule extends AnalyticsModule {
	public DetailFragmentModule(DetailFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(MovieDetailContract.View.class).toInstance(fragment);
		this.bind(MovieDetailContract.Presenter.class).to(MoviePresenter.class).instancesInScope();
		// The movie id goes under ThirdIntKey so it does not clash with the episode keys.
		this.bind(IntWrapper.class).withName(ThirdIntKey.class).toInstance(new IntWrapper(fragment.getMovieId()));
		this.bind(EpisodeContract.PlayerControl.class).toInstance(PlayerAssistant.Companion.create(fragment));
	}
}
