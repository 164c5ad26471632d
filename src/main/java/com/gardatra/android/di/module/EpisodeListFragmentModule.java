/*
 * Configures one season's episode list, with the fragment as the ItemView and EpisodeListPresenter
 * as the ItemPresenter.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.di.qualifier.FirstIntKey;
import com.gardatra.android.presentation.episodes.SeasonsContract;
import com.gardatra.android.presentation.episodes.EpisodeListFragment;
import com.gardatra.android.presentation.episodes.EpisodeListPresenter;

public final class EpisodeListFragmentModule extends AndroidModule {
	
	public EpisodeListFragmentModule(EpisodeListFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(SeasonsContract.ItemContract.ItemView.class).toInstance(fragment);
		// The season number is read from the fragment when the module is built. It is bound under
		// FirstIntKey, the same qualifier EpisodeFragmentModule uses for its season number.
		this.bind(IntWrapper.class).withName(FirstIntKey.class).toInstance(new IntWrapper(fragment.getSeasonNumber()));
		this.bind(SeasonsContract.ItemContract.ItemPresenter.class).to(EpisodeListPresenter.class).instancesInScope();
	}
}
