/*
 * Module for the search screen. The fragment is the SearchScreen and SearchPresenter handles
 * SearchCallbacks. One SearchDebouncer is built around the fragment when the module is created and
 * bound as an instance, so every injection in this scope shares it.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.search.SearchContract;
import com.gardatra.android.presentation.search.SearchDebouncer;
import com.gardatra.android.presentation.search.SearchFragment;
import com.gardatra.android.presentation.search.SearchPresenter;

public final class SearchFragmentModule extends AndroidModule {
	
	public SearchFragmentModule(SearchFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(SearchContract.SearchScreen.class).toInstance(fragment);
		this.bind(SearchContract.SearchCallbacks.class).to(SearchPresenter.class).instancesInScope();
		// The delay is left at the constructor's default.
		this.bind(SearchDebouncer.class).toInstance(new SearchDebouncer(fragment));
	}
}
