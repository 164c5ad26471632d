/*
 * Toothpick factory that builds a new SeasonsFragment on each call and runs
 * SeasonsFragmentInjector on it in the given scope, which getTargetScope returns unchanged.
 */
package com.gardatra.android.presentation.episodes;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SeasonsFragmentFactory implements Factory {
    private MemberInjector<SeasonsFragment> fragmentInjector = new SeasonsFragmentInjector();

    @Override
    public SeasonsFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SeasonsFragment fragment = new SeasonsFragment();
        // Fields are injected before the fragment is handed back, so it never leaves here with
        // them unset.
        this.fragmentInjector.inject(fragment, targetScope);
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
