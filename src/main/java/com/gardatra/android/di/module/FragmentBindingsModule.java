package com.gardatra.android.di.module;

import android.arch.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.about.AboutContract;
import com.gardatra.android.presentation.about.AboutFragment;
import com.gardatra.android.presentation.about.ShowPresenter;

/**
 * Binds the about screen's view to the fragment and its presenter to ShowPresenter.
 */
public final class FragmentBindingsModule extends AndroidModule {
	public FragmentBindingsModule(AboutFragment fragment) {
		super((LifecycleOwner) fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(AboutContract.AboutView.class).toInstance(fragment);
		this.bind(AboutContract.AboutPresenter.class).to(ShowPresenter.class).instancesInScope();
	}
}
