/*
 * Supplies CatalogFragment instances to the dependency scope. Each fragment is built with no
 * arguments and its members are filled through CatalogFragmentInjector.
 */
package com.gardatra.android.presentation.catalog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Creates catalog fragments and injects their members in the target scope.
public final class CatalogFragmentProvider implements Factory {
    private MemberInjector<CatalogFragment> injector = new CatalogFragmentInjector();

    @Override
    public Scope getTargetScope(Scope scope) {
        // The fragment is built in the scope it was requested from.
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

    @Override
    public Object createInstance(Scope scope) {
        return createFragment(scope);
    }

    public CatalogFragment createFragment(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The fragment is created with no arguments, so unlike FACTORY.newInstance no movies flag
        // is set.
        CatalogFragment catalogFragment = new CatalogFragment();
        this.injector.inject(catalogFragment, targetScope);
        return catalogFragment;
    }
}
