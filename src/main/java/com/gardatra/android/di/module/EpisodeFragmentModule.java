/*
 * Configures the episode sheet. The fragment is the EpisodeView, EpisodePresenter serves as the
 * info presenter, and PlayerAssistant builds a PlayerControl from the fragment.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AnalyticsModule;
import com.gardatra.android.di.qualifier.FirstIntKey;
import com.gardatra.android.di.qualifier.SecondIntKey;
import com.gardatra.android.presentation.episode.EpisodeContract;
import com.gardatra.android.presentation.episode.EpisodePresenter;
import com.gardatra.android.presentation.episode.EpisodeSheetFragment;
import com.gardatra.android.presentation.episode.PlayerAssistant;

public final class EpisodeFragmentModule extends AnalyticsModule {
	public EpisodeFragmentModule(EpisodeSheetFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(EpisodeContract.EpisodeView.class).toInstance(fragment);
		this.bind(EpisodeContract.EpisodeInfoPresenter.class).to(EpisodePresenter.class).instancesInScope();
		// The season number and the episode id are both IntWrappers, so only the FirstIntKey and
		// SecondIntKey names tell them apart, and consumers must inject them with the matching
		// qualifier. Both values are read from the fragment when the module is built.
		this.bind(IntWrapper.class).withName(FirstIntKey.class).toInstance(new IntWrapper(fragment.getSeasonNumber()));
		this.bind(IntWrapper.class).withName(SecondIntKey.class).toInstance(new IntWrapper(fragment.getEpisodeId()));
		this.bind(EpisodeContract.PlayerControl.class).toInstance(PlayerAssistant.Companion.create(fragment));
	}
}
