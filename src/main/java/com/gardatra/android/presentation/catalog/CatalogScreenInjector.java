package com.gardatra.android.presentation.catalog;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

public final class CatalogScreenInjector implements h.e_2<CatalogFragment> {
    private h.e_2 delegate = new BaseFragmentInjector();

    @Override
    public void a(CatalogFragment catalogFragment, h.f_2 scope) {
        this.delegate.a(catalogFragment, scope);
        catalogFragment.presenter = scope.a(CatalogContract.CatalogPresenter.class);
    }
}
