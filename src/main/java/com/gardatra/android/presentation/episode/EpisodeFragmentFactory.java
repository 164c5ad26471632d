/*
 * Unscoped Toothpick factory that builds an EpisodeSheetFragment and fills its fields through
 * EpisodeFragmentMembersInjector. Every call makes a new fragment, injected from the scope it is
 * given, and nothing is kept as a singleton.
 */
package com.gardatra.android.presentation.episode;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EpisodeFragmentFactory implements Factory {

    private MemberInjector<EpisodeSheetFragment> injector;

    public EpisodeFragmentFactory() {
        this.injector = new EpisodeFragmentMembersInjector();
    }

    /**
     * Injection runs before the fragment is returned, so presenter is already set when the
     * fragment is first attached.
     */
    public EpisodeSheetFragment create(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        EpisodeSheetFragment instance = new EpisodeSheetFragment();
        injector.inject(instance, targetScope);
        return instance;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
