package com.gardatra.android.presentation.launch;

import com.gardatra.android.presentation.base.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Runs the base activity injection first, then sets the presenter from the scope.
 */
public final class LaunchActivityInjector implements MemberInjector<LaunchActivity> {
    private final MemberInjector<? super LaunchActivity> superInjector = new BaseActivityInjector();

    @Override
    public void inject(LaunchActivity instance, Scope scope) {
        // Base-class fields are injected first. The same scope must also bind
        // LaunchContract.Presenter.
        superInjector.inject(instance, scope);
        instance.presenter = scope.getInstance(LaunchContract.Presenter.class);
    }
}
