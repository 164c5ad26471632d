package com.gardatra.android.presentation.search;

import android.view.inputmethod.InputMethodManager;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import h.e_2;
import h.f_2;

/**
 * The base fragment fields are injected first, then the search-specific fields are looked up from
 * the same scope.
 */
public final class SearchMembersInjector implements e_2<SearchFragment> {

    private e_2 delegate = new BaseFragmentInjector();

    @Override
    public void a(SearchFragment instance, f_2 diScope) {
        delegate.a(instance, diScope);

        instance.presenter = diScope.a(SearchContract.SearchCallbacks.class);
        instance.inputMethodManager = diScope.a(InputMethodManager.class);
        instance.debouncer = diScope.a(SearchDebouncer.class);
    }
}
