/*
 * Toothpick factory that makes a new ListFragment and injects its members within the scope it is
 * given. Both annotation flags are false, so the fragment is tied to no scope and not kept as a
 * singleton; each createInstance call returns a new fragment.
 */
package com.gardatra.android.presentation.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ListFragmentProvider implements Factory {
    private MemberInjector<ListFragment> injector = new ListFragmentInjector();

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public ListFragment create(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ListFragment fragment = new ListFragment();
        injector.inject(fragment, targetScope);
        return fragment;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        return create(scope);
    }
}
