package com.gardatra.android.presentation.catalog;

// Creates catalog fragments and injects their members in the target scope.
public final class CatalogScreenModule implements h.a_2 {
    /**
     * Builds a fresh CatalogFragment on each request and runs the injector on it in the resolved
     * scope.
     */
    private h.e_2<CatalogFragment> injector = new CatalogScreenInjector();

    @Override
    public h.f_2 b(h.f_2 scope) {
        // Resolves the target scope; here it is the given scope unchanged.
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object c(h.f_2 scope) {
        return createFragment(scope);
    }

    public CatalogFragment createFragment(h.f_2 scope) {
        h.f_2 targetScope = b(scope);
        CatalogFragment catalogFragment = new CatalogFragment();
        this.injector.a(catalogFragment, targetScope);
        return catalogFragment;
    }
}
