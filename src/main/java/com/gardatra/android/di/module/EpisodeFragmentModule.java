package com.gardatra.android.di.module;

import android.support.v4.app.j;

import c.e.b.i;

import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AnalyticsModule;
import com.gardatra.android.di.qualifier.FirstIntKey;
import com.gardatra.android.di.qualifier.SecondIntKey;
import com.gardatra.android.presentation.episode.EpisodeContract;
import com.gardatra.android.presentation.episode.EpisodePresenter;
import com.gardatra.android.presentation.episode.EpisodeSheetFragment;
import com.gardatra.android.presentation.episode.PlayerAssistant;

/**
 * Binds an episode sheet along with its season number and episode id.
 */
public final class EpisodeFragmentModule extends AnalyticsModule {
	public EpisodeFragmentModule(EpisodeSheetFragment fragment) {
		super((j) fragment);
		i.b(fragment, "fragment");
		this.a(EpisodeContract.EpisodeView.class).a(fragment);
		this.a(EpisodeContract.EpisodeInfoPresenter.class).b(EpisodePresenter.class).a();
		// FirstIntKey holds the season number and SecondIntKey the episode id; swapping them mixes
		// up the values.
		this.a(IntWrapper.class).a(FirstIntKey.class).a(new IntWrapper(fragment.getSeasonNth()));
		this.a(IntWrapper.class).a(SecondIntKey.class).a(new IntWrapper(fragment.getEpisodeId()));
		// The player control is built from this fragment, so it shares the fragment's lifecycle.
		this.a(EpisodeContract.PlayerControl.class).a(PlayerAssistant.Companion.create((j) fragment));
	}
}
