package com.gardatra.android.di.module;

import android.arch.lifecycle.h_2;

import c.e.b.i;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.list.HomePresenter;
import com.gardatra.android.presentation.list.ListContract;
import com.gardatra.android.presentation.list.PopularFragment;

/**
 * Binds the popular list screen and its HomePresenter.
 */
public final class ShowDetailFragmentModule extends AndroidModule {
	
    public ShowDetailFragmentModule(PopularFragment fragment) {
        super((h_2) fragment);
		i.b(fragment, "fragment");
        this.a(ListContract.ListScreen.class).a(fragment);
        // The ListView interface is implemented by HomePresenter, not by the fragment.
        this.a(ListContract.ListView.class).b(HomePresenter.class).a();
    }
}
