package com.gardatra.android.di.module;

import android.arch.lifecycle.h_2;

import c.e.b.i;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.search.SearchContract;
import com.gardatra.android.presentation.search.SearchDebouncer;
import com.gardatra.android.presentation.search.SearchFragment;
import com.gardatra.android.presentation.search.SearchPresenter;

/**
 * Binds the search screen, its presenter and a debouncer that calls back to the fragment.
 */
public final class SearchFragmentModule extends AndroidModule {
	
	public SearchFragmentModule(SearchFragment fragment) {
		super((h_2) fragment);
		i.b(fragment, "fragment");
		this.a(SearchContract.SearchScreen.class).a(fragment);
		this.a(SearchContract.SearchCallbacks.class).b(SearchPresenter.class).a();
		// The trailing arguments use the constructor's default for the delay that is passed as 0L.
		this.a(SearchDebouncer.class).a(new SearchDebouncer((SearchDebouncer.DebounceCallback) fragment, 0L, 2, null));
	}
}
