package com.gardatra.android.presentation.list;

import h.a_2;
import h.e_2;
import h.f_2;

/**
 * Builds a ListFragment and injects it from the scope it is given, unchanged.
 */
public final class ListFragmentProvider implements a_2 {
    private e_2<ListFragment> injector = new ListFragmentInjector();

    @Override
    public f_2 b(f_2 scope) {
        return scope;
    }

    public ListFragment a(f_2 scope) {
        f_2 targetScope = b(scope);
        ListFragment fragment = new ListFragment();
        injector.a(fragment, targetScope);
        return fragment;
    }

    /**
     * Both flags are false for this provider.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object c(f_2 scope) {
        return a(scope);
    }
}
