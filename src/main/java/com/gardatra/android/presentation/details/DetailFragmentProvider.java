/*
 * Toothpick factory that makes a new DetailFragment and injects its members within the scope it is
 * given. Both annotation flags are false, so the fragment is tied to no scope and not kept as a
 * singleton; each createInstance call returns a new fragment.
 */
package com.gardatra.android.presentation.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragmentProvider implements Factory {

    private MemberInjector<DetailFragment> injector = new DetailFragmentInjector();

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public DetailFragment create(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        DetailFragment instance = new DetailFragment();
        injector.inject(instance, targetScope);
        return instance;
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
