package com.gardatra.android.di.module;

import android.arch.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.list.ListContract;
import com.gardatra.android.presentation.list.ListFragment;

/**
 * Binds the list fragment as View2 and provides the presenter through a factory.
 */
public final class SongsFragmentModule extends AndroidModule {
	public SongsFragmentModule(ListFragment fragment) {
		super((LifecycleOwner) fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(ListContract.Contract.View2.class).toInstance(fragment);
		this.bind(ListContract.Contract.Presenter.class).toProvider(InnerPopularPresenterFactory.class).singletonInScope();
	}
}
