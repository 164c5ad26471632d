/*
 * Toothpick factory for LaunchPresenter: createInstance gets a Router from the caller's scope,
 * which getTargetScope returns unchanged, and passes it to the constructor. Both annotation checks
 * return false.
 */
package com.gardatra.android.presentation.launch;

import ru.terrakok.cicerone.Router;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a LaunchPresenter with the router from the given scope.
 */
public final class LaunchPresenterFactory implements Factory<LaunchPresenter> {
    @Override
    public LaunchPresenter createInstance(Scope scope) {
        return new LaunchPresenter(getTargetScope(scope).getInstance(Router.class));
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
