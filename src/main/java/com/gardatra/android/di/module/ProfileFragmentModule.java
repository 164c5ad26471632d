package com.gardatra.android.di.module;

import android.arch.lifecycle.h_2;

import c.e.b.i;

import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.di.qualifier.FirstIntKey;
import com.gardatra.android.presentation.episodes.EpisodeContract;
import com.gardatra.android.presentation.episodes.EpisodeListFragment;
import com.gardatra.android.presentation.episodes.EpisodePresenter;

/**
 * Binds the episode list along with its season number.
 */
public final class ProfileFragmentModule extends AndroidModule {
	
	public ProfileFragmentModule(EpisodeListFragment fragment) {
		super((h_2) fragment);
		i.b(fragment, "fragment");
		this.a(EpisodeContract.ItemContract.ItemView.class).a(fragment);
		// The season number is read once when the module is built; later changes on the fragment
		// are not seen.
		this.a(IntWrapper.class).a(FirstIntKey.class).a(new IntWrapper(fragment.getSeasonNumber()));
		this.a(EpisodeContract.ItemContract.ItemPresenter.class).b(EpisodePresenter.class).a();
	}
}
