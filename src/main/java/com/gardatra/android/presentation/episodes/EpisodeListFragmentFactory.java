/*
 * Toothpick factory that builds a new EpisodeListFragment on every call and injects its members in
 * the scope it is given, which getTargetScope returns unchanged.
 */
package com.gardatra.android.presentation.episodes;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EpisodeListFragmentFactory implements Factory {
    private MemberInjector<EpisodeListFragment> fragmentInjector = new EpisodeListFragmentInjector();

    @Override
    public EpisodeListFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        EpisodeListFragment fragment = new EpisodeListFragment();
        // Injection happens before the fragment is returned, so callers get it with the presenter
        // already set.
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
