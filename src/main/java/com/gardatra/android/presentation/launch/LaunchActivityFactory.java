/*
 * Toothpick factory for LaunchActivity: createInstance builds the activity and then has
 * LaunchActivityInjector fill in its base members and presenter from the scope passed in, since
 * getTargetScope returns that scope unchanged. Both annotation checks return false.
 */
package com.gardatra.android.presentation.launch;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a LaunchActivity and injects its members from the given scope.
 */
public final class LaunchActivityFactory implements Factory<LaunchActivity> {
    private final MemberInjector<LaunchActivity> injector = new LaunchActivityInjector();

    @Override
    public LaunchActivity createInstance(Scope scope) {
        LaunchActivity activity = new LaunchActivity();
        injector.inject(activity, getTargetScope(scope));
        return activity;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
