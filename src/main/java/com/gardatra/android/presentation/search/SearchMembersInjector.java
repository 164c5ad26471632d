/*
 * Injects a SearchFragment. The base fragment injector runs first; then the fragment's presenter,
 * input method manager and debouncer fields are filled from the scope, so these three are set
 * after the base injection.
 */
package com.gardatra.android.presentation.search;

import android.view.inputmethod.InputMethodManager;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchMembersInjector implements MemberInjector<SearchFragment> {

    private MemberInjector delegate = new BaseFragmentInjector();

    @Override
    public void inject(SearchFragment instance, Scope diScope) {
        delegate.inject(instance, diScope);

        instance.presenter = diScope.getInstance(SearchContract.SearchCallbacks.class);
        instance.inputMethodManager = diScope.getInstance(InputMethodManager.class);
        instance.debouncer = diScope.getInstance(SearchDebouncer.class);
    }
}
