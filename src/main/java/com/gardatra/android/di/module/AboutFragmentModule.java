/*
 * Toothpick module for the about screen. It is built from the fragment itself, which is handed to
 * AndroidModule before the null check runs.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.about.AboutContract;
import com.gardatra.android.presentation.about.AboutFragment;
import com.gardatra.android.presentation.about.AboutPresenterImpl;

/**
 * Binds the about screen's view to the fragment and its presenter to AboutPresenterImpl.
 */
public final class AboutFragmentModule extends AndroidModule {
	public AboutFragmentModule(AboutFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		// Binding the fragment instance lets a presenter built in this scope receive it as its
		// AboutView.
		this.bind(AboutContract.AboutView.class).toInstance(fragment);
		this.bind(AboutContract.AboutPresenter.class).to(AboutPresenterImpl.class).instancesInScope();
	}
}
