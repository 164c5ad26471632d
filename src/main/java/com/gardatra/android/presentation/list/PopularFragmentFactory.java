/*
 * Unscoped Toothpick factory. Each call makes a new PopularFragment and fills it through
 * PopularFragmentMembersInjector from the scope passed in, with no singleton caching.
 */
package com.gardatra.android.presentation.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PopularFragmentFactory implements Factory {

    private MemberInjector<PopularFragment> injector;

    public PopularFragmentFactory() {
        this.injector = new PopularFragmentMembersInjector();
    }

    /**
     * The injector sets the base fragment members and then presenter, so the fragment is ready
     * before it is returned.
     */
    public PopularFragment create(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PopularFragment instance = new PopularFragment();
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
