package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.list.ListContract;
import com.gardatra.android.presentation.list.ListFragment;

/**
 * Binds the list fragment as the list's view and provides the presenter through a factory.
 */
public final class ListFragmentModule extends AndroidModule {
	public ListFragmentModule(ListFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		// InnerPopularPresenterProvider casts this view to ListFragment, so the bound instance
		// must be a ListFragment.
		this.bind(ListContract.Contract.View.class).toInstance(fragment);
		// The provider picks movie or show mode from the fragment's flag.
		this.bind(ListContract.Contract.Presenter.class).toProvider(InnerPopularPresenterProvider.class).singletonInScope();
	}
}
