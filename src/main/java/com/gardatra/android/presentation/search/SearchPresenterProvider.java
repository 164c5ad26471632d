package com.gardatra.android.presentation.search;

import h.a_2;
import h.e_2;
import h.f_2;

/**
 * Builds the fragment with its no-argument constructor and then fills its fields through the
 * members injector.
 */
public final class SearchPresenterProvider implements a_2 {

    private e_2<SearchFragment> membersInjector = new SearchMembersInjector();

    public SearchFragment createPresenter(f_2 diScope) {
        f_2 it = b(diScope);
        SearchFragment instance = new SearchFragment();
        // Injection must finish before the fragment is returned, or its presenter, input manager
        // and debouncer stay unset.
        membersInjector.a(instance, it);
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public f_2 b(f_2 diScope) {
        return diScope;
    }

    @Override
    public Object c(f_2 diScope) {
        return createPresenter(diScope);
    }
}
