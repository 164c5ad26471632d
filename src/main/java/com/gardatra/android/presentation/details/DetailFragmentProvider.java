package com.gardatra.android.presentation.details;

import h.a_2;
import h.e_2;
import h.f_2;

/**
 * Builds a DetailFragment and injects its dependencies from the given scope.
 */
public final class DetailFragmentProvider implements a_2 {

    private e_2<DetailFragment> injector = new DetailFragmentInjector();

    /**
     * Resolves in the scope it is given rather than in a child scope.
     */
    @Override
    public f_2 b(f_2 scope) {
        return scope;
    }

    public DetailFragment a(f_2 scope) {
        f_2 targetScope = b(scope);
        DetailFragment instance = new DetailFragment();
        injector.a(instance, targetScope);
        return instance;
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
