package com.gardatra.android.di.module;

import android.support.v4.app.j;

import c.e.b.i;

import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AnalyticsModule;
import com.gardatra.android.di.qualifier.ThirdIntKey;
import com.gardatra.android.presentation.details.DetailFragment;
import com.gardatra.android.presentation.details.MovieDetailContract;
import com.gardatra.android.presentation.details.MoviePresenter;
import com.gardatra.android.presentation.episode.EpisodeContract;
import com.gardatra.android.presentation.episode.PlayerAssistant;

/**
 * Binds the movie detail screen along with its media id and player control.
 */
public final class SettingsFragmentModule extends AnalyticsModule {
	public SettingsFragmentModule(DetailFragment fragment) {
		super((j) fragment);
		i.b(fragment, "fragment");
		this.a(MovieDetailContract.View2.class).a(fragment);
		this.a(MovieDetailContract.Presenter.class).b(MoviePresenter.class).a();
		// The media id goes under ThirdIntKey so it does not clash with the episode keys.
		this.a(IntWrapper.class).a(ThirdIntKey.class).a(new IntWrapper(fragment.getMediaId()));
		this.a(EpisodeContract.PlayerControl.class).a(PlayerAssistant.Companion.create((j) fragment));
	}
}
