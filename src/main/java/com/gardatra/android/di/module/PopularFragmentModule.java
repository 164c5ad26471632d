/*
 * Module for the popular list screen. The fragment is bound as ListScreen, and requests for
 * ListPresenter are served by HomePresenter. AndroidModule receives the fragment before the null
 * check runs.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.list.HomePresenter;
import com.gardatra.android.presentation.list.ListContract;
import com.gardatra.android.presentation.list.PopularFragment;

public final class PopularFragmentModule extends AndroidModule {
	
    public PopularFragmentModule(PopularFragment fragment) {
        super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.bind(ListContract.ListScreen.class).toInstance(fragment);
        // The ListPresenter interface is implemented by HomePresenter, not by the fragment.
        this.bind(ListContract.ListPresenter.class).to(HomePresenter.class).instancesInScope();
    }
}
