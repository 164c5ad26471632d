package com.gardatra.android.di.module;

import android.arch.lifecycle.h_2;

import c.e.b.i;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.list.ListContract;
import com.gardatra.android.presentation.list.ListFragment;

/**
 * Binds the list fragment as View2 and provides the presenter through a factory.
 */
public final class SongsFragmentModule extends AndroidModule {
	public SongsFragmentModule(ListFragment fragment) {
		super((h_2) fragment);
		i.b(fragment, "fragment");
		this.a(ListContract.Contract.View2.class).a(fragment);
		this.a(ListContract.Contract.Presenter.class).c(InnerPopularPresenterFactory.class).b();
	}
}
