package com.gardatra.android.di.module;

import android.arch.lifecycle.h_2;

import c.e.b.i;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.about.AboutContract;
import com.gardatra.android.presentation.about.AboutFragment;
import com.gardatra.android.presentation.about.ShowPresenter;

/**
 * Binds the about screen's view to the fragment and its presenter to ShowPresenter.
 */
public final class FragmentBindingsModule extends AndroidModule {
	public FragmentBindingsModule(AboutFragment fragment) {
		super((h_2) fragment);
		i.b(fragment, "fragment");
		this.a(AboutContract.View.class).a(fragment);
		this.a(AboutContract.Presenter.class).b(ShowPresenter.class).a();
	}
}
