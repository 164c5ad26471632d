/*
 * Toothpick factory that builds an AboutFragment with its no-argument constructor, then fills its
 * fields through AboutFragmentInjector from the given scope.
 */
package com.gardatra.android.presentation.about;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AboutFragmentFactory implements Factory {
    private MemberInjector<AboutFragment> injector;

    public AboutFragmentFactory() {
        super();
        injector = new AboutFragmentInjector();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public AboutFragment create(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        AboutFragment fragment = new AboutFragment();
        injector.inject(fragment, targetScope);
        return fragment;
    }

    /**
     * No scope annotation and no singleton flag, so every call builds a new fragment.
     */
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
